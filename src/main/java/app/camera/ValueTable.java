/*
 * A SparseIntArray filled at construction with eleven fixed key-value pairs. The keys are appended
 * out of ascending order, which SparseIntArray still stores sorted.
 */
package app.camera;

import android.util.SparseIntArray;

public final class ValueTable extends SparseIntArray {
   public ValueTable() {
      this.append(1, 6504);
      this.append(21, 6504);
      this.append(23, 5003);
      this.append(20, 5503);
      this.append(22, 7504);
      this.append(17, 2856);
      this.append(18, 4874);
      this.append(19, 6774);
      this.append(12, 6430);
      this.append(14, 4230);
      this.append(15, 3450);
   }
}
