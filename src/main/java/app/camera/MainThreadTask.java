/*
 * A single Runnable that performs one of several UI updates, chosen by kind, with target and
 * payload cast to whatever that kind expects. Kinds 0 and 1 add prepared views to a container, 2
 * and 3 show a thumbnail or a fallback icon, and 4 sets the preview texture transform. Kinds 5, 7
 * and 8 pass follow-up work to the UI thread, 6 sends encoder parameters, and every other kind
 * shows a status message. A target or payload of the wrong type for its kind fails with a
 * ClassCastException.
 */
package app.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;

import app.job.BackgroundTask;
import lv.brivirio.mcpro24fps.red.R;

public final class MainThreadTask implements Runnable {
   public final int kind;
   public final Object target;
   public final Object payload;

   public MainThreadTask(Object target, int kind, Object payload) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   public final void run() {
      int kind = this.kind;
      Object payload = this.payload;
      Object target = this.target;
      Iterator iterator;
      switch(kind) {
      case 0:
         // The payload is a list of Buttons, added in list order to the VideoSetupTask host's
         // buttonContainer, and the method returns once the iterator is empty.
         iterator = ((ArrayList)payload).iterator();

         do {
            if(!iterator.hasNext()) {
               return;
            }

            payload = (Button)iterator.next();
            ((VideoSetupTask)target).host.buttonContainer.addView((View)payload);
         } while(true);
      case 1:
         iterator = ((ArrayList)payload).iterator();

         do {
            if(!iterator.hasNext()) {
               return;
            }

            payload = (LinearLayout)iterator.next();
            ((StorageLoader)target).controller.listContainer.addView((View)payload);
         } while(true);
      case 2:
         ThumbnailLoader loader = (ThumbnailLoader)target;
         // The image is touched only while the owner's UI is active, otherwise the case breaks out
         // and does nothing. A null bitmap gets the grey close icon as background instead.
         if(loader.owner.uiActive) {
            Bitmap bitmap = (Bitmap)payload;
            payload = loader.imageView;
            if(bitmap != null) {
               ((ImageView)payload).setImageBitmap(bitmap);
               return;
            }

            ((ImageView)payload).setBackgroundResource(R.drawable.ic_close_grey_24dp);
            return;
         }
         break;
      case 3:
         BackgroundTask task = (BackgroundTask)target;
         // This works like kind 2, but the image view comes from the task's secondary field and
         // the active check goes through the ThumbnailTask holder's adapter.
         if(((ThumbnailTask)task.holder).adapter.controller.uiActive) {
            Bitmap thumbnail = (Bitmap)payload;
            ImageView view = (ImageView)task.secondary;
            if(thumbnail != null) {
               view.setImageBitmap(thumbnail);
               return;
            }

            view.setBackgroundResource(R.drawable.ic_close_grey_24dp);
            return;
         }
         break;
      case 4:
         ((CameraController)target).textureView.setTransform((Matrix)payload);
         return;
      case 5:
         SettingsOptionClickListener listener = (SettingsOptionClickListener)target;
         CameraController host = listener.owner;
         // Settings are updated on the current thread first, and only then is a follow-up runnable
         // wrapping this task posted to the UI thread.
         host.updateSettings();
         listener.owner.activity.runOnUiThread(new androidx.activity.f_2(28, this));
         return;
      case 6:
         Bundle params = new Bundle();
         // The payload is an int triple: [0] == 1 requests a sync frame and [1] == 1 sets the
         // bitrate to [2]. For example, {0, 1, 4000000} changes only the bitrate.
         if(((int[])payload)[0] == 1) {
            params.putInt("request-sync", 0);
         }

         if(((int[])payload)[1] == 1) {
            params.putInt("video-bitrate", ((int[])payload)[2]);
         }

         EncoderCallback callback = (EncoderCallback)target;
         // With no encoder the parameters are dropped, and a failing setParameters call is printed
         // and swallowed.
         if(callback.controller.videoEncoder != null) {
            try {
               callback.controller.videoEncoder.setParameters(params);
               return;
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
         break;
      case 7:
         ((WheelScrollListener)target).owner.activity.runOnUiThread(new DispatchRunnable(9, this));
         return;
      case 8:
         ((WhiteBalanceWheelListener)target).owner.activity.runOnUiThread(new DispatchRunnable(10, this));
         return;
      // Any other kind is a status message: statusText is made visible and
      // shows the payload.
      default:
         ControlTask control = (ControlTask)target;
         control.target.statusText.setVisibility(View.VISIBLE);
         control.target.statusText.setText((String)payload);
      }

   }
}
