/*
 * Shows one picture full screen: the address comes from the "url" intent extra, Glide loads it
 * into a PhotoView with default_icon as both placeholder and error image, and a tap on the picture
 * closes the screen.
 */
package com.car.club.acvtivity.browse_pictures;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;

public class BrowsePicturesActivity extends BaseActivity {

    @BindView(R.id.img)
    public PhotoView img;

    @OnClick({R.id.img})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.img:
                finish();
                break;
        }
    }

    public final void initView() {
        ButterKnife.bind(this);
        // A missing extra gives null here, and Glide then shows the default_icon image in place of
        // a picture.
        String url = getIntent().getStringExtra("url");
        ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(url)
                .placeholder(R.mipmap.default_icon)).error(R.mipmap.default_icon)).into(img);
        img.enable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_pictures);
        // Must follow setContentView, since binding looks up views in the inflated layout.
        initView();
    }

}
