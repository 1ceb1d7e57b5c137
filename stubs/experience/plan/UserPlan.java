// Stand-in for the analytics SDK's user-experience plan switch: it only holds the state.
package experience.plan;

public final class UserPlan {
    private static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
