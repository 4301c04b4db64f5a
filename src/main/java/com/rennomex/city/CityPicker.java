/*
 * Drives three NumberPickers as a cascade. A province change refills the cities and a city change
 * refills the counties, and each refill resets the lower pickers to their first entry. The place
 * names live in one static map, parsed from city.txt on first use and shared by every instance.
 * The arrays provinces, cities and counties mirror what each picker shows, so a picker's value
 * indexes its array.
 */
package com.rennomex.city;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.rennomex.library_myutils.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 省、市、区县三级选择控件。地名来自同包的 city.txt；getCity_string() 返回所选的省市区县。
 */
public class CityPicker extends LinearLayout {

	/** 省 → 市 → 区县 */
	private static Map<String, Map<String, String[]>> places;

	private NumberPicker provincePicker, cityPicker, countyPicker;
	private String[] provinces, cities, counties;

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		LayoutInflater.from(context).inflate(R.layout.city_picker, this);
		provincePicker = (NumberPicker) findViewById(R.id.province);
		cityPicker = (NumberPicker) findViewById(R.id.city);
		countyPicker = (NumberPicker) findViewById(R.id.couny);
		// Choosing is by scrolling only, so the pickers' text fields never bring up a keyboard.
		provincePicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		cityPicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		countyPicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

		// LinkedHashMap keeps the file's order, so provinces appear in the order city.txt lists
		// them.
		provinces = getPlaces().keySet().toArray(new String[0]);
		fill(provincePicker, provinces);
		fillCities();
		provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				fillCities();
			}
		});
		cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				fillCounties();
			}
		});
	}

	/** 所选的省市区县，如 "浙江省杭州市西湖区" */
	public String getCity_string() {
		return provinces[provincePicker.getValue()] + cities[cityPicker.getValue()]
				+ counties[countyPicker.getValue()];
	}

	private void fillCities() {
		cities = getPlaces().get(provinces[provincePicker.getValue()]).keySet().toArray(new String[0]);
		fill(cityPicker, cities);
		// The cities array must already be refreshed, because fillCounties indexes it with the
		// city picker's value, which is now 0.
		fillCounties();
	}

	private void fillCounties() {
		counties = getPlaces().get(provinces[provincePicker.getValue()]).get(cities[cityPicker.getValue()]);
		fill(countyPicker, counties);
	}

	private static void fill(NumberPicker picker, String[] names) {
		// The old names must go before the range shrinks below their count.
		picker.setDisplayedValues(null);
		picker.setMinValue(0);
		picker.setMaxValue(names.length - 1);
		picker.setDisplayedValues(names);
		picker.setValue(0);
		// setMaxValue recomputes the wrap setting, so wrapping is turned off only after the range
		// is final.
		picker.setWrapSelectorWheel(false);
	}

	private static synchronized Map<String, Map<String, String[]>> getPlaces() {
		// Together with synchronized, this null check means the file is parsed only once, even
		// when several pickers are built at the same time.
		if (places == null) {
			places = new LinkedHashMap<String, Map<String, String[]>>();
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						CityPicker.class.getResourceAsStream("city.txt"), "UTF-8"));
				try {
					String line;
					while ((line = reader.readLine()) != null) {
						line = line.trim();
						if (line.length() == 0 || line.startsWith("#")) {
							continue;
						}
						// Each line gives a province, then a city, then that city's counties,
						// split on whitespace. "浙江省 杭州市 西湖区 上城区" adds 杭州市 with two counties under
						// 浙江省.
						String[] words = line.split("\\s+");
						Map<String, String[]> provinceCities = places.get(words[0]);
						if (provinceCities == null) {
							provinceCities = new LinkedHashMap<String, String[]>();
							places.put(words[0], provinceCities);
						}
						List<String> lineCounties = new ArrayList<String>();
						for (int i = 2; i < words.length; i++) {
							lineCounties.add(words[i]);
						}
						// Lines that share a province add cities to it, and a repeated city
						// replaces its earlier county list.
						provinceCities.put(words[1], lineCounties.toArray(new String[0]));
					}
				} finally {
					reader.close();
				}
			} catch (IOException e) {
				// A read failure surfaces as an unchecked exception from whichever call first
				// needed the places.
				throw new IllegalStateException("city.txt", e);
			}
		}
		return places;
	}
}
