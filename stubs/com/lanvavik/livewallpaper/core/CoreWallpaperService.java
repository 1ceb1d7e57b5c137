// Stand-in for this app's live wallpaper renderer: its engine fills the surface with one colour.
package com.lanvavik.livewallpaper.core;

import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class CoreWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new Engine() {
            @Override
            public void onSurfaceRedrawNeeded(SurfaceHolder holder) {
                Canvas canvas = holder.lockCanvas();
                if (canvas != null) {
                    canvas.drawColor(0xff7330bf);
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        };
    }
}
