package com.miletra.health.bi.activity;

/** The cartoons page, a web page whose link the backend's findApi cartoonapi answers. */
public class CartoonActivity extends GameActivity {
    @Override
    protected String linkSource() {
        return "http://api.host.example/wiki/main.php?m=findApi&a=cartoonapi";
    }
}
