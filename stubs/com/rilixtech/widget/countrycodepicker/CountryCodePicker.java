// Stand-in for rilixtech's CountryCodePicker view (com.rilixtech:countrycodepicker is not served
// on Maven Central). A small working replacement: it shows the selected country's dialling code,
// and a tap opens the list of countries, where the one picked becomes the selection. The codes
// come from libphonenumber; the first selection is the device locale's country.
package com.rilixtech.widget.countrycodepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CountryCodePicker extends TextView {
    private static final PhoneNumberUtil PHONE_UTIL = PhoneNumberUtil.getInstance();
    private final List<String> regions = new ArrayList<>(PHONE_UTIL.getSupportedRegions());
    private String selectedRegion;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Collections.sort(regions, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return countryName(a).compareTo(countryName(b));
            }
        });
        String region = Locale.getDefault().getCountry();
        select(regions.contains(region) ? region : regions.get(0));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showList();
            }
        });
    }

    /** The selected country's dialling code without "+", e.g. "91". */
    public String getSelectedCountryCode() {
        return String.valueOf(PHONE_UTIL.getCountryCodeForRegion(selectedRegion));
    }

    private void select(String region) {
        selectedRegion = region;
        setText("+" + getSelectedCountryCode() + " \u25BE");
    }

    private void showList() {
        CharSequence[] items = new CharSequence[regions.size()];
        for (int i = 0; i < items.length; i++) {
            String region = regions.get(i);
            items[i] = countryName(region) + " (+" + PHONE_UTIL.getCountryCodeForRegion(region) + ")";
        }
        new AlertDialog.Builder(getContext())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        select(regions.get(which));
                    }
                })
                .show();
    }

    private static String countryName(String region) {
        return new Locale("", region).getDisplayCountry();
    }
}
