/*
 * A CurveProcessor that sends byte and float arrays to one of two CameraController filter
 * routines, chosen by kind, passing the controller held by the CameraTask2 source. Both methods
 * return the very array they received, not a new one.
 */
package app.camera;

public final class ByteFloatFilter implements CurveProcessor {
   public final int kind;
   public final CameraTask2 source;

   public ByteFloatFilter(CameraTask2 source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   public final byte[] applyCurve(byte[] data, float amount) {
      // Kind 0 selects the primary routine, and any other kind falls to the secondary one.
      switch(this.kind) {
      case 0:
         CameraController.filterBytesPrimary(this.source.owner, data, amount);
         break;
      default:
         CameraController.filterBytesSecondary(this.source.owner, data, amount);
      }

      return data;
   }

   public final float[] mapValues(float amount, float[] values) {
      switch(this.kind) {
      case 0:
         CameraController.filterFloatsPrimary(this.source.owner, values, amount);
         break;
      default:
         CameraController.filterFloatsSecondary(this.source.owner, values, amount);
      }

      return values;
   }
}
