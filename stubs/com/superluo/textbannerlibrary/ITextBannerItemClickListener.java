// Replacement for TextBannerView's item click listener (com.superluo.textbannerlibrary).
package com.superluo.textbannerlibrary;

public interface ITextBannerItemClickListener {
    void onItemClick(String data, int position);
}
