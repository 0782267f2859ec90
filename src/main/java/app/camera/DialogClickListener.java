/*
 * Handles taps on a CameraController list item. Action 0 selects the item at once, action 1 asks
 * before deleting it, and any other action asks before applying it. Both confirmation dialogs put
 * a PrefsClickListener carrying the item on the positive button and give the negative button and
 * cancellation their own listener codes. The dialog that is shown is stored in owner.dialogHost.
 */
package app.camera;

import android.view.View;

import e.AlertDialogBuilder;
import lv.brivirio.mcpro24fps.red.R;

public final class DialogClickListener implements View.OnClickListener {
   public final int action;
   public final CameraController owner;
   public final String item;

   public DialogClickListener(CameraController owner, String item, int action) {
      this.action = action;
      this.owner = owner;
      this.item = item;
   }

   public final void onClick(View view) {
      String item = this.item;
      CameraController owner = this.owner;
      switch(this.action) {
      case 0:
         owner.selectItem(item);
         return;
      case 1:
         AlertDialogBuilder deleteDialog = new AlertDialogBuilder(owner.activity);
         deleteDialog.setTitle(R.string.dee240905_152558t_delete_question_titlersp);
         deleteDialog.setMessage(R.string.dee240905_152558t_delete_question_messagersp);
         // The same PrefsClickListener class serves both confirmations: it gets code 0 here and
         // code 1 in the apply dialog.
         deleteDialog.setPositiveButton(R.string.dlt240905_152558eeed, new PrefsClickListener(owner, item, 0));
         deleteDialog.setNegativeButton(R.string.do240905_152558n, new PresetActionListener(owner, 21));
         deleteDialog.setOnCancelListener(new CancelDismissListener(owner, 12));
         deleteDialog.setIcon(android.R.drawable.ic_dialog_alert);
         // Keeping the shown dialog in dialogHost lets the owner reach it after this handler
         // returns, and a later dialog replaces the reference.
         owner.dialogHost = deleteDialog.show();
         return;
      default:
         AlertDialogBuilder applyDialog = new AlertDialogBuilder(owner.activity);
         applyDialog.setTitle(R.string.dee240905_152558t_apply_question_titlersp);
         applyDialog.setMessage(R.string.dee240905_152558t_apply_question_messagersp);
         applyDialog.setPositiveButton(R.string.dypp240905_152558la, new PrefsClickListener(owner, item, 1));
         applyDialog.setNegativeButton(R.string.do240905_152558n, new PresetActionListener(owner, 22));
         applyDialog.setOnCancelListener(new CancelDismissListener(owner, 13));
         applyDialog.setIcon(android.R.drawable.ic_dialog_alert);
         owner.dialogHost = applyDialog.show();
      }
   }
}
