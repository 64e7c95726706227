/*
 * Spinner adapter over a fixed String array. The closed spinner and the open list each build rows
 * from their own layout through view binding. Each reuses a passed-in row by binding to it, and
 * sets that row's text1 to the item at the position.
 */
package com.zaltelix.ezmaru.ver2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zaltelix.ezmaru.ver2.databinding.CustomSpinnerDropdownItemBinding;
import com.zaltelix.ezmaru.ver2.databinding.CustomSpinnerItemBinding;

/**
 * Spinner adapter of the search types (nickname, department, ...). The closed spinner shows the
 * selected type with custom_spinner_item, the open list uses custom_spinner_dropdown_item.
 */
public class SearchTypeSpinnerAdapter extends ArrayAdapter<String> {

    /**
     * The resource id goes only to ArrayAdapter; the two view methods below inflate their own
     * layouts instead of using it.
     */
    public SearchTypeSpinnerAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // bind works only when convertView is a custom_spinner_item root, which holds for rows
        // this method returned.
        CustomSpinnerItemBinding binding = convertView == null
                ? CustomSpinnerItemBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                : CustomSpinnerItemBinding.bind(convertView);
        binding.text1.setText(getItem(position));
        return binding.getRoot();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        CustomSpinnerDropdownItemBinding binding = convertView == null
                ? CustomSpinnerDropdownItemBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                : CustomSpinnerDropdownItemBinding.bind(convertView);
        binding.text1.setText(getItem(position));
        return binding.getRoot();
    }
}
