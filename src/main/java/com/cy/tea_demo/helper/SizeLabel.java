/*
 * Html tag handler that gives text wrapped in a size tag an AbsoluteSizeSpan of a dp size fixed at
 * construction; the opening tag records where the text starts and the closing tag spans from there
 * to the current end.
 */
package com.cy.tea_demo.helper;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.mitetix.mylibrary.base.BaseContext;

import org.xml.sax.XMLReader;

public class SizeLabel implements Html.TagHandler{
    private int startIndex = 0;
    private int stopIndex = 0;
    private int size;
    public SizeLabel(int size ){
        this.size=size;
    }
    @Override
    public void handleTag(boolean opening, String tag, Editable output,
                          XMLReader xmlReader) {
        if(tag.toLowerCase().equals("size")){
            if(opening){
                startIndex = output.length();
            }else{
                stopIndex = output.length();
                // A nested opening tag overwrites startIndex, so the outer closing tag spans only
                // from the inner start.
                output.setSpan(new AbsoluteSizeSpan(dip2px(size)), startIndex, stopIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public static int dip2px( float dpValue) {
        final float scale = BaseContext.getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 14 dp at density 2.0 gives 14*2+0.5=28.5, cast to 28; at
        // density 1.5, 15 dp gives 23.
        return (int) (dpValue * scale + 0.5f);
    }
}
