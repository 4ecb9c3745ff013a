package com.ud114.collection.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter for a list split into sections. Each section is shown as one header row followed by
 * its items, so a list position counts headers and items together.
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {
	private static final int HEADER_VIEW_TYPE = 0;
	private static final int ITEM_VIEW_TYPE = 1;

	public abstract Object getItem(int section, int position);

	public abstract long getItemId(int section, int position);

	public abstract int getSectionCount();

	public abstract int getCountForSection(int section);

	public abstract View getItemView(int section, int position,
			View convertView, ViewGroup parent);

	public abstract View getSectionHeaderView(int section, View convertView,
			ViewGroup parent);

	/**
	 * 头加项目的总数
	 */
	@Override
	public int getCount() {
		int count = 0;
		for (int i = 0; i < getSectionCount(); i++) {
			count += getCountForSection(i) + 1;
		}
		return count;
	}

	/**
	 * A header row has no item and gives null.
	 */
	@Override
	public Object getItem(int position) {
		if (isSectionHeader(position)) {
			return null;
		}
		return getItem(getSectionForPosition(position),
				getPositionInSectionForPosition(position));
	}

	/**
	 * A header row gives its section number.
	 */
	@Override
	public long getItemId(int position) {
		if (isSectionHeader(position)) {
			return getSectionForPosition(position);
		}
		return getItemId(getSectionForPosition(position),
				getPositionInSectionForPosition(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (isSectionHeader(position)) {
			return getSectionHeaderView(getSectionForPosition(position),
					convertView, parent);
		}
		return getItemView(getSectionForPosition(position),
				getPositionInSectionForPosition(position), convertView, parent);
	}

	/**
	 * Headers and items are recycled apart, so each view builder only gets back its own rows.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return isSectionHeader(position) ? HEADER_VIEW_TYPE : ITEM_VIEW_TYPE;
	}

	/**
	 * 是否为头
	 */
	public boolean isSectionHeader(int position) {
		return position >= 0 && position < getCount()
				&& getPositionInSectionForPosition(position) == -1;
	}

	/**
	 * 位置所在的区域；超出范围时为最后一个区域
	 */
	public int getSectionForPosition(int position) {
		int start = 0;
		int count = getSectionCount();
		for (int i = 0; i < count; i++) {
			int end = start + getCountForSection(i) + 1;
			if (position >= start && position < end) {
				return i;
			}
			start = end;
		}
		return count > 0 ? count - 1 : 0;
	}

	/**
	 * 位置在区域内的序号；头为-1
	 */
	public int getPositionInSectionForPosition(int position) {
		int start = 0;
		for (int i = 0; i < getSectionCount(); i++) {
			int end = start + getCountForSection(i) + 1;
			if (position >= start && position < end) {
				return position - start - 1;
			}
			start = end;
		}
		return -1;
	}
}
