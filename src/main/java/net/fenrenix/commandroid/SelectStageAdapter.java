/*
 * Backs the stage ListView with an in-memory list of StageItem objects, filled by addItem or add
 * and emptied by clear. getView inflates a new row layout for every position, fills its title, sub
 * and body texts, and picks a rank image from the item's rank. Item ids are simply list positions.
 */
package net.fenrenix.commandroid;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.fenrenix.commandroid.manager.GameManager;
import net.fenrenix.commandroid.model.StageItem;

class SelectStageAdapter extends BaseAdapter 
{
	/**
	 * Must be an Activity, because _getRow casts it to one to reach the resources.
	 */
	private Context context;
	private ArrayList<StageItem> list;

	private View row;

	public SelectStageAdapter(Context context) {
		this.context = context;
		this.list = new ArrayList<StageItem>();
	}

	/**
	 * Builds a StageItem from separate values, for callers that have no StageItem ready.
	 */
	public void add(String title, String sub, String body, int rank) {
		StageItem item = new StageItem();
		item.title = title;
		item.sub = sub;
		item.body = body;
		item.rank = rank;
		addItem(item);
	}

	public void addItem(StageItem item) {
		list.add(item);
	}

	public void clear() {
		list.clear();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// The convertView passed in is not reused; a new row is inflated on every call.
		View row = _getRow(position);
		return row;
	}

	private View _getRow(int position) {
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		row = inflater.inflate(R.layout.selectstagerow, null);

		TextView title = (TextView) row.findViewById(R.id.titleText);
		TextView sub = (TextView) row.findViewById(R.id.subText);
		TextView body = (TextView) row.findViewById(R.id.bodyText);
		ImageView rankImg = (ImageView) row.findViewById(R.id.rankImage);

		StageItem item = (StageItem) getItem(position);

		title.setText(item.title);
		sub.setText(item.sub);
		body.setText(item.body);

		Activity activity = (Activity)this.context;
		Bitmap bmp = null;		
		// Each known rank picks its own drawable; any other value leaves the bitmap null, which
		// clears the row's rank image.
		switch(item.rank)
		{
			case GameManager.RANK_C:
				bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.view_rank_c);
				break;
			case GameManager.RANK_B:
				bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.view_rank_b);
				break;
			case GameManager.RANK_A:
				bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.view_rank_a);
				break;
			case GameManager.RANK_S:
				bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.view_rank_s);
				break;
			case GameManager.RANK_WIN:
				bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.view_rank_win);
				break;
			default:
				break;
		}
		rankImg.setImageBitmap(bmp);
		
		return (row);
	}
}
