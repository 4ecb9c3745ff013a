/*
 * Displays an image file scaled down to fit the screen, and closes itself when no path is given.
 */
package com.dorrafen.micropay.sdk.view;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.ud114.collection.R;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.view.BaseView;

public class MacroImagePreviewView extends BaseView {

    private String filePath;
    private ImageView imgIv;


    protected MacroImagePreviewView(BaseActivity context, String filePath) {
        super(context);
        this.filePath = filePath;
    }

    private void setImage(String filePath) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass decodes only the bounds. It fills outWidth and outHeight without
        // allocating pixels.
        BitmapFactory.decodeFile(filePath, options);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        // The sample size is the larger of the width and height ratios, each rounded up. For
        // example, a 3000x2000 image on a 1080x1920 screen gives ceil(2.78)=3 for width and
        // ceil(1.04)=2 for height, so 3 is used. Dimensions that already fit keep 1.
        int sampleSize = 1;
        if (options.outWidth > widthPixels) {
            sampleSize = (int) Math.ceil(options.outWidth / (double) widthPixels);
            sampleSize = Math.max(sampleSize, 1);
        }

        if (options.outHeight > heightPixels) {
            int heightSize = (int) Math.ceil(options.outHeight / (double) heightPixels);
            heightSize = Math.max(heightSize, 1);
            if (heightSize > sampleSize) {
                sampleSize = heightSize;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;

        imgIv.setImageBitmap(BitmapFactory.decodeFile(filePath, options));
    }

    @Override
    public Object getContentViewID() {
        return ResLoader.getLayout(R.layout.item_actv);
    }

    @Override
    protected void onCreateDone() {
        super.onCreateDone();
        imgIv = (ImageView) findViewById(R.id.tv_neworder_number);
        // A null or empty path backs out at once, without decoding anything.
        if (TextUtils.isEmpty(filePath)) {
            onBackPressed();
        } else {
            setImage(filePath);
        }

    }
}
