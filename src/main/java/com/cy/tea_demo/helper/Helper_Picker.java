/*
 * Builds and styles qqtheme picker dialogs for two-column ages, birth year, sex, distance band,
 * date and a province/city address; each method returns a configured picker for the caller to show
 * and handle. The age lists are kept in static fields that each call replaces, so a caller can map
 * a selected index back to a value.
 */
package com.cy.tea_demo.helper;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.DoublePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.cy.tea_demo.R;
import com.mitetix.mylibrary.util.JsonMananger;

import java.util.ArrayList;
import java.util.Calendar;

public class Helper_Picker {
    public static ArrayList<Integer> ages;
    /**
     * Shared by both columns of the double picker and rebuilt on each initAgeDouble call.
     */
    public static ArrayList<String> agesDouble;

    public static DoublePicker initAgeDouble(Activity activity) {
        agesDouble = new ArrayList<>();
        // Yields 45 entries, "16" to "60", stored as strings because DoublePicker takes text
        // items.
        for (int i = 16; i <= 60; i++) {
            agesDouble.add(i + "");
        }
        DoublePicker picker = new DoublePicker(activity, agesDouble, agesDouble);
        picker.setCanceledOnTouchOutside(true);
        picker.setCancelTextColor(ContextCompat.getColor(activity, R.color.gray));
        picker.setLineSpaceMultiplier(2.5f);
        picker.setTextSize(15);
        picker.setTitleText("选择年龄");
        picker.setTitleTextColor(ContextCompat.getColor(activity, R.color.textcolor_black));
        // Indexes into the 16-based list, so the preselected pair is 18 and 22.
        picker.setSelectedIndex(2, 6);
        picker.setContentPadding(10, 8);
        picker.setUseWeight(true);
        return picker;
    }

    public static SinglePicker initAge(Activity activity) {
        ages = new ArrayList<>();
        // Newest year first: 69 entries from 2018 down to 1950.
        for (int i = 2018; i >= 1950; i--) {
            ages.add(i);
        }
        SinglePicker picker = new SinglePicker<>(activity, ages);
        picker.setCanceledOnTouchOutside(true);
        picker.setCancelTextColor(ContextCompat.getColor(activity, R.color.gray));
        picker.setLineSpaceMultiplier(2.5f);
        picker.setTextSize(15);
        picker.setTitleText("选择出生年份");
        picker.setTitleTextColor(ContextCompat.getColor(activity, R.color.topbar1));
        // Index 20 in the descending list preselects 1998.
        picker.setSelectedIndex(20);
        picker.setContentPadding(10, 8);
        picker.setUseWeight(true);
        return picker;
    }

    public static OptionPicker initSex(Activity activity) {
        final OptionPicker picker = new OptionPicker(activity, new String[]{
                "男", "女"
        });
        picker.setLineSpaceMultiplier(2.5f);
        picker.setTopHeight(45);
        // Index 1 preselects the second option, "女".
        picker.setSelectedIndex(1);

        picker.setTextSize(15);
        picker.setTitleText("选择性别");
        picker.setTitleTextColor(ContextCompat.getColor(activity, R.color.topbar1));
        picker.setDividerVisible(true);
        picker.setCancelTextColor(ContextCompat.getColor(activity, R.color.gray));
        picker.setDividerVisible(true);
        return picker;
    }

    public static OptionPicker initDisance(Activity activity) {
        final OptionPicker picker = new OptionPicker(activity, new String[]{
                "1-10KM", "10-20KM", "20-30KM", "30-40KM", "40-50KM"
        });
        picker.setLineSpaceMultiplier(2.5f);
        picker.setTopHeight(45);
        // Index 1 preselects "10-20KM".
        picker.setSelectedIndex(1);
        picker.setTextSize(15);
        picker.setTitleText("选择距离");
        picker.setTitleTextColor(ContextCompat.getColor(activity, R.color.topbar1));
        picker.setDividerVisible(true);
        picker.setCancelTextColor(ContextCompat.getColor(activity, R.color.gray));
        picker.setDividerVisible(true);
        return picker;
    }


    public static DatePicker initTime(Activity activity) {
        DatePicker picker = new DatePicker(activity, DatePicker.YEAR_MONTH_DAY);
        picker.setLineSpaceMultiplier(2.5f);
        picker.setTopHeight(45);
        Calendar c = Calendar.getInstance();
        int nowYear = c.get(Calendar.YEAR);
        // Calendar months start at 0, while the picker expects 1 to 12, so one is added.
        int nowMonth = c.get(Calendar.MONTH) + 1;
        int nowDay = c.get(Calendar.DAY_OF_MONTH);
        // The range runs from the same day one year ago to December 31 two years ahead, so the
        // current date always lies inside it and can be preselected.
        picker.setRangeStart(nowYear - 1, nowMonth, nowDay);
        picker.setRangeEnd(nowYear + 2, 12, 31);
        picker.setSelectedItem(nowYear, nowMonth, nowDay);
        picker.setTextSize(15);
        picker.setTitleText("选择预约时间");
        picker.setTitleTextColor(ContextCompat.getColor(activity, R.color.textcolor_black));
        picker.setDividerVisible(true);
        picker.setTextColor(ContextCompat.getColor(activity, R.color.textcolor_black));
        picker.setCancelTextColor(ContextCompat.getColor(activity, R.color.gray));
        picker.setDividerVisible(true);
        return picker;
    }

    /**
     * 地址选择器
     */
    public static AddressPicker initAddressWhite(Activity activity) {
        try {
            // The province and city data is read from the bundled province.json asset and parsed
            // into Province objects for the picker's columns.
            String json = ConvertUtils.toString(activity.getAssets().open("province.json"));
            ArrayList<Province> data = new ArrayList<Province>();
            // If the JSON parses to null, addAll throws, and the catch below handles that like an
            // I/O failure.
            data.addAll(JsonMananger.jsonToList(json, Province.class));
            final AddressPicker picker = new AddressPicker(activity, data);
            picker.setShadowVisible(false);
            picker.setTopHeight(45);

            picker.setLineSpaceMultiplier(2.3f);
            picker.setTopPadding(ConvertUtils.toPx(activity, 10));
            picker.setCancelTextColor(0xFF444444);
            picker.setTitleTextColor(0xFF000000);
            picker.setTextColor(0xFF000000);
            picker.setTopLineColor(0xFFCCCCCC);
            picker.setLabelTextColor(0xFF000000);
            picker.setTopBackgroundColor(ContextCompat.getColor(activity, R.color.view_color));
            picker.setTextSize(14);
            picker.setCancelTextSize(14);
            picker.setSubmitTextSize(14);
            picker.setTitleTextSize(14);
            picker.setDividerColor(0xFFCCCCCC);
            picker.setSubmitTextColor(0xFF000000);
            return picker;
        } catch (Exception e) {
            e.printStackTrace();
            return new AddressPicker(activity, new ArrayList<Province>());
        }
    }


}
