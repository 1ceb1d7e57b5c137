// Stand-in for the cloud-config SDK: starting it does nothing.
package org.neptune.extention;

public final class PlanetNeptune {

    public static void c() {
    }
}
