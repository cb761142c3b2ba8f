// Replacement for AndroidPicker's AddressPicker: a bottom dialog with three lists (province, city, county);
// tapping an item selects it and refills the lists to its right; 确定 reports the three selected areas.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows a bottom dialog of three side-by-side tap lists, not AndroidPicker's scrolling wheels. The
 * dialog is built on the first show and reused, so later show calls keep the last selection. Top
 * bar, divider and cancel-on-touch settings made after that first show are not applied, but item
 * text settings are read each time a row is drawn. Picking a province resets city and county to
 * their first items, and picking a city resets the county. Submit dismisses the dialog and calls
 * the listener only when all three areas are selected, so a city with no counties reports nothing.
 */
public class AddressPicker extends WheelPicker {
    private final List<Province> provinces = new ArrayList<>();
    private OnAddressPickListener listener;
    private Dialog dialog;
    private final AreaAdapter provinceAdapter = new AreaAdapter();
    private final AreaAdapter cityAdapter = new AreaAdapter();
    private final AreaAdapter countyAdapter = new AreaAdapter();

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces.addAll(provinces);
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (dialog == null) {
            dialog = makeDialog();
            selectProvince(0);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void selectProvince(int index) {
        provinceAdapter.setItems(provinces, index);
        Province province = provinceAdapter.getSelected();
        cityAdapter.setItems(province == null ? Collections.<City>emptyList() : province.getCities(), 0);
        selectCity(0);
    }

    private void selectCity(int index) {
        cityAdapter.setItems(cityAdapter.items, index);
        City city = cityAdapter.getSelected();
        countyAdapter.setItems(city == null ? Collections.<County>emptyList() : city.getCounties(), 0);
    }

    private void submit() {
        Province province = provinceAdapter.getSelected();
        City city = cityAdapter.getSelected();
        County county = countyAdapter.getSelected();
        dismiss();
        if (listener != null && province != null && city != null && county != null) {
            listener.onAddressPicked(province, city, county);
        }
    }

    private Dialog makeDialog() {
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCanceledOnTouchOutside(canceledOnTouchOutside);
        float density = activity.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(activity);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(topBackgroundColor);
        top.setPadding(0, topPadding, 0, 0);
        TextView cancel = topText("取消", cancelTextColor, cancelTextSize);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = topText(titleText, titleTextColor, titleTextSize);
        title.setGravity(Gravity.CENTER);
        TextView ok = topText("确定", submitTextColor, submitTextSize);
        ok.setOnClickListener(v -> submit());
        top.addView(cancel);
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(ok);
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (topHeight * density) + topPadding));
        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout lists = new LinearLayout(activity);
        lists.addView(list(provinceAdapter, (p, v, i, id) -> selectProvince(i)), listParams());
        lists.addView(list(cityAdapter, (p, v, i, id) -> selectCity(i)), listParams());
        lists.addView(list(countyAdapter, (p, v, i, id) -> countyAdapter.setItems(countyAdapter.items, i)), listParams());
        root.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (240 * density)));

        d.setContentView(root);
        Window window = d.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return d;
    }

    private TextView topText(String text, int color, int size) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        int padding = (int) (15 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        return view;
    }

    private ListView list(AreaAdapter adapter, ListView.OnItemClickListener onClick) {
        ListView view = new ListView(activity);
        view.setAdapter(adapter);
        view.setOnItemClickListener(onClick);
        view.setDivider(dividerVisible ? new ColorDrawable(dividerColor) : null);
        view.setDividerHeight(dividerVisible ? 1 : 0);
        return view;
    }

    private static LinearLayout.LayoutParams listParams() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
    }

    /** The areas of one list and the selected one, drawn on a grey background. */
    private class AreaAdapter extends BaseAdapter {
        private List<? extends Area> items = Collections.emptyList();
        private int selected;

        void setItems(List<? extends Area> items, int selected) {
            this.items = items == null ? Collections.<Area>emptyList() : items;
            this.selected = selected;
            notifyDataSetChanged();
        }

        @SuppressWarnings("unchecked")
        <A extends Area> A getSelected() {
            return (A) getItem(selected);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return position >= 0 && position < items.size() ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
            view.setText(items.get(position).getAreaName());
            view.setTextColor(textColor);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            view.setGravity(Gravity.CENTER);
            view.setSingleLine();
            int padding = (int) (view.getTextSize() * (lineSpaceMultiplier - 1) / 2);
            view.setPadding(0, padding, 0, padding);
            view.setBackgroundColor(position == selected ? 0xFFEEEEEE : Color.TRANSPARENT);
            return view;
        }
    }
}
