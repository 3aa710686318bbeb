/*
 * Draws a QR code into imvQRCode on every bindData call. The content is a fixed string, so the
 * StandGrid argument has no effect on the image.
 */
package com.garreza.peach.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.entity.StandGrid;
import com.github.sumimakito.awesomeqr.AwesomeQRCode;

public class QRCodeAdapter extends BaseHolder<StandGrid> {

    @Bind(R.id.imvQRCode)
    ImageView imvQRCode;


    @Override
    public void bindData(StandGrid standGrid) {
        // A new bitmap is encoded on each bind, with no caching, so rebinding a recycled holder
        // repeats the work.
        Bitmap qrCode = AwesomeQRCode.create("http://www.baidu.com", 300, 10, 1.0f, Color.BLACK, Color.WHITE, null, true, true);
        imvQRCode.setImageBitmap(qrCode);
    }

    protected QRCodeAdapter(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
