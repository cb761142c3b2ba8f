/*
 * Makes a blurred bitmap by shrinking the source and running the RenderScript intrinsic blur on
 * the smaller copy, with a new RenderScript context per call.
 */
package com.cy.tea_demo.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBitmap
{
  /**
   * The result stays at 40% size: a 1000x600 source is blurred and returned as 400x240, not scaled
   * back up.
   */
  private static final float BITMAP_SCALE = 0.4F;
  private static final float BLUR_RADIUS = 10.0F;
  
  public static Bitmap blur(Context context, Bitmap image)
  {
    // The intrinsic blur exists only from API 17, so older devices get null and callers must check
    // for it.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
      return null;
    }
    int width = Math.round(image.getWidth() * BITMAP_SCALE);
    int height = Math.round(image.getHeight() * BITMAP_SCALE);
    Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
    // The script reads from one allocation and writes to another, so the output needs its own
    // bitmap of the same size and config.
    Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
    RenderScript renderScript = RenderScript.create(context);
    ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
    Allocation inputAllocation = Allocation.createFromBitmap(renderScript, inputBitmap);
    Allocation outputAllocation = Allocation.createFromBitmap(renderScript, outputBitmap);
    blurScript.setRadius(BLUR_RADIUS);
    blurScript.setInput(inputAllocation);
    blurScript.forEach(outputAllocation);
    // Pixels stay in the allocation until copied back, so the context is destroyed only after this
    // copy.
    outputAllocation.copyTo(outputBitmap);
    renderScript.destroy();
    return outputBitmap;
  }
}
