/*
 * Runnable that acts on the CameraController held in the callback's target: mode 1 schedules
 * "startPreview hidePause" with delay 200 and the callback's constrained flag, and every other
 * mode calls onPreviewReady.
 */
package app.camera;

public final class PreviewTask implements Runnable {
	public final int mode;
	public final PreviewSessionCallback state;

	public PreviewTask(PreviewSessionCallback state, int mode) {
		this.mode = mode;
		this.state = state;
	}

	@Override
	public final void run() {
		int tmode = this.mode;
		PreviewSessionCallback tstate = this.state;
		CameraController controller;
		switch (tmode) {
			case 0:
				controller = (CameraController) tstate.target;
				Boolean debugFlag = CameraController.debugFlag;
				controller.onPreviewReady();
				break;

			case 1:
				controller = (CameraController) tstate.target;
				debugFlag = CameraController.debugFlag;
				controller.scheduleAction(200, "startPreview hidePause", tstate.constrained);
				break;

			default:
				controller = (CameraController) tstate.target;
				debugFlag = CameraController.debugFlag;
				controller.onPreviewReady();
		}
	}
}
