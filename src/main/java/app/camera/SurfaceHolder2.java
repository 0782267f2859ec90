/*
 * Wraps a single Surface fixed at construction and returns it through getSurface.
 */
package app.camera;

import android.view.Surface;

public final class SurfaceHolder2 {
   public final Surface surface;

   public SurfaceHolder2(Surface surface) {
      this.surface = surface;
   }

   public final Surface getSurface() {
      return this.surface;
   }
}
