// Stand-in for the ad library's BaseActivity: ad services are not rebuilt, so it shows no ad in the banner container.
package com.lafonapps.common.base;

import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

public abstract class BaseActivity extends AppCompatActivity {
    public abstract ViewGroup getBannerViewContainer();
}
