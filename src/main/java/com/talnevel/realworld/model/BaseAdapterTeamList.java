/*
 * Lists team names as single-line text rows, and each row's id is simply its position.
 */
package com.talnevel.realworld.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The names of the player's teams, one row each.
 */
public class BaseAdapterTeamList extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<String> teamList;

	public BaseAdapterTeamList(Context context, ArrayList<String> teams) {
		mInflater = LayoutInflater.from(context);
		teamList = teams;
	}

	/**
	 * Keeps the caller's list itself, not a copy, so the rows follow that list the next time the
	 * list view asks for its views.
	 */
	public void setTeamList(ArrayList<String> teams) {
		teamList = teams;
	}

	@Override
	public int getCount() {
		return teamList.size();
	}

	@Override
	public Object getItem(int position) {
		return teamList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses a recycled row when one is given; the cast holds because the root view of
	 * simple_list_item_1 is a TextView.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null)
			view = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		((TextView) view).setText(teamList.get(position));
		return view;
	}
}
