// Stand-in for CityPicker (com.zaaach.citypicker), which no registry here serves. Written from the
// app's calls: a full-screen dialog with the located city on top (it asks the listener to locate
// when none is given, and shows the answer of locateComplete), the hot cities given, and a list of
// the major cities. A tap picks a city; "取消" or back cancels (onPick(-1, null)).
package com.zaaach.citypicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a full-screen dialog built in code, with the located city, the hot cities given and a
 * fixed list of 32 major cities, and reports taps through OnPickListener. Unlike the CityPicker
 * library, which lists every city from its bundled database with a letter index bar and a search
 * box, this stub has none of these. A cancel, from the cancel label or back, arrives as onPick(-1,
 * null).
 */
public class CityPicker {
    /** Locate states, as passed to locateComplete. */
    static final int LOCATING = 123, SUCCESS = 132, FAILURE = 321;
    /** name,province,area code; by pinyin. */
    private static final String[] CITIES = {
            "北京,北京,110100", "长春,吉林,220100", "长沙,湖南,430100", "成都,四川,510100",
            "重庆,重庆,500100", "东莞,广东,441900", "福州,福建,350100", "佛山,广东,440600",
            "广州,广东,440100", "贵阳,贵州,520100", "哈尔滨,黑龙江,230100", "海口,海南,460100",
            "杭州,浙江,330100", "合肥,安徽,340100", "济南,山东,370100", "昆明,云南,530100",
            "兰州,甘肃,620100", "南昌,江西,360100", "南京,江苏,320100", "南宁,广西,450100",
            "青岛,山东,370200", "上海,上海,310100", "深圳,广东,440300", "沈阳,辽宁,210100",
            "石家庄,河北,130100", "苏州,江苏,320500", "太原,山西,140100", "天津,天津,120100",
            "武汉,湖北,420100", "厦门,福建,350200", "西安,陕西,610100", "郑州,河南,410100"};
    private static CityPicker instance;

    private FragmentManager fragmentManager;
    private boolean animation;
    private int animationStyle;
    private LocatedCity locatedCity;
    private List<HotCity> hotCities;
    private OnPickListener listener;
    private PickerDialog dialog;

    public static CityPicker getInstance() {
        if (instance == null) {
            instance = new CityPicker();
        }
        return instance;
    }

    public CityPicker setFragmentManager(FragmentManager fm) {
        fragmentManager = fm;
        return this;
    }

    public CityPicker enableAnimation(boolean enable) {
        animation = enable;
        return this;
    }

    /** A window animation style, used when animation is enabled. */
    public CityPicker setAnimationStyle(int style) {
        animationStyle = style;
        return this;
    }

    /** null: the picker starts locating and calls the listener's onLocate. */
    public CityPicker setLocatedCity(LocatedCity city) {
        locatedCity = city;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> cities) {
        hotCities = cities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener l) {
        listener = l;
        return this;
    }

    public void show() {
        dialog = new PickerDialog();
        dialog.listener = listener;
        dialog.located = locatedCity;
        dialog.state = locatedCity == null ? LOCATING : SUCCESS;
        dialog.hotCities = hotCities;
        dialog.animationStyle = animation ? animationStyle : 0;
        dialog.show(fragmentManager, "CityPicker");
        if (locatedCity == null && listener != null) {
            listener.onLocate();
        }
    }

    /** Shows the located city (state SUCCESS) or the failure; may be called from any thread. */
    public void locateComplete(final LocatedCity city, final int state) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.setLocated(city, state);
                }
            }
        });
    }

    public static class PickerDialog extends DialogFragment {
        OnPickListener listener;
        LocatedCity located;
        int state;
        List<HotCity> hotCities;
        int animationStyle;
        private TextView locatedView;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Context c = getActivity();
            Dialog d = new Dialog(c, android.R.style.Theme_Light_NoTitleBar);
            LinearLayout root = new LinearLayout(c);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            LinearLayout bar = new LinearLayout(c);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            TextView cancel = text(c, "取消");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(-1, null);
                }
            });
            bar.addView(cancel);
            TextView title = text(c, "选择城市");
            title.setGravity(Gravity.CENTER);
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            root.addView(bar);

            locatedView = text(c, "");
            locatedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (state == SUCCESS && located != null) {
                        pick(0, located);
                    } else if (state == FAILURE && listener != null) {
                        setLocated(null, LOCATING);
                        listener.onLocate();
                    }
                }
            });
            root.addView(locatedView);
            showLocated();

            if (hotCities != null && !hotCities.isEmpty()) {
                root.addView(text(c, "热门城市"));
                LinearLayout row = new LinearLayout(c);
                for (int i = 0; i < hotCities.size(); i++) {
                    final int position = i;
                    TextView hot = text(c, hotCities.get(i).getName());
                    hot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pick(position, hotCities.get(position));
                        }
                    });
                    row.addView(hot);
                }
                HorizontalScrollView scroll = new HorizontalScrollView(c);
                scroll.addView(row);
                root.addView(scroll);
            }

            final List<City> cities = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (String line : CITIES) {
                String[] f = line.split(",");
                cities.add(new City(f[0], f[1], f[2]));
                names.add(f[0]);
            }
            ListView list = new ListView(c);
            list.setAdapter(new ArrayAdapter<>(c, android.R.layout.simple_list_item_1, names));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    pick(position, cities.get(position));
                }
            });
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

            d.setContentView(root);
            Window window = d.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (animationStyle != 0) {
                    window.setWindowAnimations(animationStyle);
                }
            }
            return d;
        }

        private static TextView text(Context c, String s) {
            TextView t = new TextView(c);
            int pad = (int) (12 * c.getResources().getDisplayMetrics().density);
            t.setPadding(pad, pad, pad, pad);
            t.setTextSize(15);
            t.setTextColor(Color.DKGRAY);
            t.setText(s);
            return t;
        }

        void setLocated(LocatedCity city, int newState) {
            located = city;
            state = newState;
            showLocated();
        }

        private void showLocated() {
            if (locatedView == null) {
                return;
            }
            String s = state == LOCATING ? "正在定位…"
                    : state == SUCCESS && located != null ? located.getName() : "定位失败，点击重试";
            locatedView.setText("当前定位：" + s);
        }

        private void pick(int position, City city) {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onPick(position, city);
            }
        }

        @Override
        public void onCancel(DialogInterface d) {
            super.onCancel(d);
            if (listener != null) {
                listener.onPick(-1, null);
            }
        }
    }
}
