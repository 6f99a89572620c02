/*
 * Holds StageItem objects in insertion order and builds one row per stage, showing its 1-based
 * number, title, body, try count and win-rate rank, plus a rank image when the stage has battle
 * history. VsSelectStage fills it with addItem after construction and reads items back by position
 * in its click and context-menu handlers.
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

import net.fenrenix.commandroid.model.StageItem;

class VsSelectStageAdapter extends BaseAdapter {
	
	/**
	 * Overwritten on every getView call, so it only ever holds the last row built.
	 */
	private View row;
	private Context context;

	private ArrayList<StageItem> list;
	
	public VsSelectStageAdapter(Context context) {
		this.context = context;
		list = new ArrayList<StageItem>();
	}

	public void add(String title, String body, int rank) {
		StageItem item = new StageItem();
		item.title = title;
		item.body = body;
		item.rank = rank;
		this.addItem(item);
	}

	public void addItem(StageItem item) {
		this.list.add(item);
	}
	
	public void clear() {
		this.list.clear();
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
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so each call inflates a fresh row.
		View v = _getRow(position);

		return v;
	}
	
	
	
	private View _getRow(int position) {
		// 行のViewを作成
		row = ((LayoutInflater)context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.vsselectstagerow, null);

		// 行のViewに項目を設定
		TextView vsNumTextView = (TextView)row.findViewById(R.id.vsNum);
		TextView bodyTextView = (TextView)row.findViewById(R.id.vsBodyText);
		TextView scoreTextView = (TextView)row.findViewById(R.id.vsScore);
		TextView titleText = (TextView)row.findViewById(R.id.vsTitleText);
		ImageView vrank = (ImageView)row.findViewById(R.id.vsRankImage);

		StageItem item = (StageItem)getItem(position);

		// Position 0 is shown as "1.".
		vsNumTextView.setText(Integer.toString(position + 1) + ".");
		titleText.setText(item.title);
		
		bodyTextView.setText(item.body);
		
		String scoreText = context.getString(R.string.vs_challenger_num) + item.tryCnt + "  /  " + context.getString(R.string.vs_win_rank) + item.winRateRank; 
		
		scoreTextView.setText(scoreText);

		// ランクの王冠表示する場合はイメージのセット
		Bitmap bmp = null;
		// The cast needs the context to be an Activity; VsSelectStage passes itself.
		Activity activity = ((Activity)context);
		// A null or empty history list leaves the row without an image.
		if (item.buttleHistoryList != null) {
			if (item.buttleHistoryList.size() > 0) {
				bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.view_rank_win);
			} else {
				bmp = null;
			}
		} else {
			bmp = null;
		}
		vrank.setImageBitmap(bmp);

		return row;
	}
}
