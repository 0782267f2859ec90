/*
 * A CurveProcessor that sends byte and float arrays to one of two CameraController scaling
 * routines, chosen by kind, passing the controller held by the CameraTask2 source. Both methods
 * return the very array they received, not a copy.
 */
package app.camera;

public final class SampleScaler implements CurveProcessor {
   public final int kind;
   public final CameraTask2 source;

   public SampleScaler(CameraTask2 source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   public final byte[] applyCurve(byte[] data, float amount) {
      // Kind 0 selects the primary routine, and every other kind falls to the secondary one.
      switch(this.kind) {
      case 0:
         CameraController.scaleBytesPrimary(this.source.owner, data, amount);
         break;
      default:
         CameraController.scaleBytesSecondary(this.source.owner, data, amount);
      }

      return data;
   }

   public final float[] mapValues(float amount, float[] values) {
      switch(this.kind) {
      case 0:
         CameraController.scaleFloatsPrimary(this.source.owner, values, amount);
         break;
      default:
         CameraController.scaleFloatsSecondary(this.source.owner, values, amount);
      }

      return values;
   }
}
