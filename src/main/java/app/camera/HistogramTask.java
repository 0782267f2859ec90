package app.camera;

import android.util.Size;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Custom {@link Runnable} implementation for lightweight
 * histogram and metering calculation from an RGBA buffer.
 */
public final class HistogramTask implements Runnable {
    /**
     * Weight mask.
     */
    public final int[] weightMask = new int[128];
    /**
     * Pixel buffer.
     */
    public final ByteBuffer pixels;
    /**
     * Histogram data for the red channel.
     */
    public final int[] redHistogram = new int[128];
    /**
     * Histogram data for the green channel.
     */
    public final int[] greenHistogram = new int[128];
    /**
     * Histogram data for the blue channel.
     */
    public final int[] blueHistogram = new int[128];
    /**
     * Brightness sum and sample count.
     */
    public final float[] channelSums = new float[2];
    /**
     * Reference to the target overlay view.
     */
    public final WeakReference targetRef;
    /**
     * Whether calculate histogram in addition to exposure.
     * {@code true} for histogram calculation.
     */
    public final boolean wantHistogram;
    /**
     * Whether to meter color temperature inside the masked grid.
     */
    public final boolean maskedRegionX;
    /**
     * Whether to meter brightness inside the masked grid.
     */
    public final boolean maskedRegionY;


    /**
     * Puts pixels into 128 bins per RGB channel and collects
     * metering sums.
     *
     * @param buffer       for pixel data.
     * @param targetRef    weak reference to the target view.
     * @param wantHistogram  {@code true} if we want to calculate
     *                     Histogram
     * @param maskedRegionX {@code true} to meter color temperature
     * @param maskedRegionY {@code true} to meter brightness
     */
    public HistogramTask(ByteBuffer buffer, WeakReference targetRef,
                         boolean wantHistogram, boolean maskedRegionX, boolean maskedRegionY) {

        // Save the average references.
        this.targetRef = targetRef;
        this.wantHistogram   = wantHistogram;
        this.maskedRegionX = maskedRegionX;
        this.maskedRegionY = maskedRegionY;

        // run reads whatever copyBuffer returns, and a null result makes run return without
        // posting anything.
        pixels = DisplayUtils.copyBuffer(buffer);
    }

    @Override
    public final void run() {

        final boolean wantHistogram = this.wantHistogram;
        final boolean maskedRegionX = this.maskedRegionX;
        final boolean maskedRegionY = this.maskedRegionY;

        // With all three flags off there is nothing to compute or post.
        if (!wantHistogram && !maskedRegionX && !maskedRegionY) {
            return;
        }
        final ByteBuffer pixels = this.pixels;
        if (pixels == null) {
            // No allocation was made, abort.
            return; }

        try {

            // Rewind the buffer to zero for next use.
            pixels.rewind();

            // Ignore out of interest by default.
            Arrays.fill(weightMask, 1);

            // Bins are not cleared at the start of run, so counts add up if the same task runs
            // twice. The arrays are handed to the view by reference.
            final int[] redHistogram   = this.redHistogram;
            final int[] greenHistogram = this.greenHistogram;
            final int[] blueHistogram  = this.blueHistogram;

            // Initiate field variables
            final float[] sum = channelSums;
            sum[0] = 0.0f;
            sum[1] = 0.0f;
            // Each curve value is divided by 255 and every counted pixel adds 3 to sum[1]. With
            // curves within 0..255, sum[0]/sum[1] is the mean channel value in 0..1; for example,
            // a pixel whose curves all give 255 adds 3.0 to both.
            float divisor = 255.0f;

            // Initiate other variables
            double gridR = 0;
            double gridG = 0;
            double gridB = 0;
            long nGrid = 0;

            // Find width and height.
            final Size size = GlFilterRenderer.previewSize;
            // previewSize must match the buffer layout of four bytes per pixel in row order, or
            // the grid tests land on other pixels.
            final int width  = size.getWidth();
            final int height = size.getHeight();

            // Number of pixels in image.
            final int nPixels = width * height;

            // Grid area
            int widthGrid = width;
            int heightGrid = height;

            //Use masked areas
            if (maskedRegionX) {
                final int divisions = CameraController.wbGridDivisions;
                // A non-positive division count leaves the whole frame as the grid. For example,
                // 1920x1080 with 4 divisions excludes a 480 px band on each side and a 270-row
                // band at the top and bottom.
                if (divisions > 0) {
                    heightGrid = height / divisions;
                    widthGrid = width / divisions;
                }
            }

            // Find deltas
            final int gridWidthX = widthGrid;
            final int gridWidthEndX = width - widthGrid;
            // Row bands become pixel indices: 270 rows of 1920 px end at index 518400, and the
            // lower band starts at nPixels minus that.
            final int gridHeightX = heightGrid * width;
            final int gridHeightEndX = nPixels - gridHeightX;

                // Grid area
                int widthGridY = width;
                int heightGridY = height;

                //Use masked areas
            if (maskedRegionY) {
                final int divisionsY = CameraController.exposureGridDivisions;
                if (divisionsY > 0) {
                    heightGridY = height / divisionsY;
                    widthGridY = width / divisionsY;
                }
            }

            // Find deltas
            final int gridWidthXY = widthGridY;
            final int gridWidthEndXY = width - widthGridY;
            final int gridHeightXY = width * heightGridY;
            final int gridHeightEndXY = nPixels - gridHeightXY;


            // Both counters are incremented before the pixel is read, so they start at 1.
            int iX = 0;
            int iXY = 0;
            //Find colors
            while (pixels.hasRemaining()) {
                iX++;
                iXY++;

                boolean grayByX = false;
                boolean grayByY = false;

                // Pixels outside the inner grid area are skipped
                if (maskedRegionX && CameraController.wbGridDivisions > 0) {
                    // Inside the row bands, the column must lie above the left band and not above
                    // width minus the right band, or the pixel is excluded.
                    if (iX > gridHeightX && iX <= gridHeightEndX) {
                        final int verticalOnGrid = iX % GlFilterRenderer.previewSize.getWidth();
                        grayByX = (verticalOnGrid <= gridWidthX || verticalOnGrid > gridWidthEndX);
                    } else {
                        grayByX = true;
                    }
                }

                if (maskedRegionY && CameraController.exposureGridDivisions > 0) {
                    if (iXY > gridHeightXY && iXY <= gridHeightEndXY) {
                        final int verticalOnGrid1 = iXY % GlFilterRenderer.previewSize.getWidth();
                        grayByY = (verticalOnGrid1 <= gridWidthXY || verticalOnGrid1 > gridWidthEndXY);
                    } else {
                        grayByY = true;
                    }
                }

                // Read 4 bytes at a time.

                final int ri = pixels.get() & 0xFF;
                // Masking with 0xFF turns the signed bytes into 0..255, which indexes the curves
                // and picks the histogram bins.
                final int gi = pixels.get() & 0xFF;
                final int bi = pixels.get() & 0xFF;
                //Alpha
                pixels.get();

                // Skip pixels with negative curve values
                if (CameraController.redCurve[ri] < 0 || CameraController.greenCurve[gi] < 0 || CameraController.blueCurve[bi] < 0) {
                    // A negative curve value drops the pixel from both meterings, but the pixel is
                    // still counted in the histogram.
                    grayByX = true;
                    grayByY = true;
                }

                // Color temp
                if (maskedRegionX) {
                    if (!grayByX) {
                        gridR += CameraController.redCurve[ri];
                        gridG += CameraController.greenCurve[gi];
                        gridB += CameraController.blueCurve[bi];
                        // Track number of pixels
                        nGrid += 1;
                    }
                }

                // Brightness
                if (maskedRegionY) {
                    if (!grayByY) {
                        sum[0] += CameraController.redCurve[ri] / divisor + CameraController.greenCurve[gi] / divisor
                                + CameraController.blueCurve[bi] / divisor;
                        sum[1] += 3.0f;
                    }
                }

                //Halve R G B values
                final float ruNorm = ri / 2f;
                final float guNorm2 = gi / 2f;
                final float buNorm = bi / 2f;

                //Find bins
                final int rBin = (int) Math.floor(ruNorm);
                // Halving maps 0..255 onto the 128 bins: 0 and 1 go to bin 0, and 254 and 255 go
                // to bin 127.
                final int gBin = (int) Math.floor(guNorm2);
                final int bBin = (int) Math.floor(buNorm);

                // Increment the histogram ladders.
                redHistogram[rBin]++;
                greenHistogram[gBin]++;
                blueHistogram[bBin]++;
            }

            //Finalizing
            pixels.clear();

            // Send the data back.
            if (wantHistogram
                || maskedRegionY
                || maskedRegionX) {

                // Gets the target view.
                final ExposureOverlayView target = (ExposureOverlayView) targetRef.get();
                // The view is held weakly, so if it has been collected the results are dropped.
                if (target != null) {

                    // Post the histogram.
                    if (wantHistogram) {
                        // Update histos.
                        target.histRed   = redHistogram;
                        target.histGreen = greenHistogram;
                        target.histBlue  = blueHistogram;
                        target.dirty     = true;
                    }

                    // Post the exposure.
                    if (maskedRegionY) {
                        target.setExposure(androidx.activity.e_2.scaledRatio(sum[0], sum[1], 100.0f) / 100.0f);
                    }

                    // Post the color temperature.
                    if (maskedRegionX) {
                        // Raw sums and the pixel count are passed, so nGrid is 0 when every pixel
                        // was excluded.
                        target.setColorTemperature(gridR, gridG, gridB, nGrid);
                    }

                }
            }
        } catch (final Exception e) {
            // Any failure, such as a trailing partial pixel raising BufferUnderflowException, is
            // only logged and nothing further is posted.
            e.printStackTrace();
        }
    }
}
