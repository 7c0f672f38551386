package com.bridetra.platform.single.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bridetra.platform.single.ui.PayOrder;

/**
 * 本地记录订单和计费统计
 */
public class StatisticsReporter extends SQLiteOpenHelper {

	private StatisticsReporter(Context context) {
		super(context.getApplicationContext(), "dk_statistics.db", null, 1);
	}

	public static StatisticsReporter getInstance(Context context) {
		return new StatisticsReporter(context);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE orders (orderid TEXT, channel TEXT, price TEXT, productid TEXT, paytype TEXT, createtime INTEGER)");
		db.execSQL("CREATE TABLE stats (device TEXT, mnc TEXT, channel TEXT, price TEXT, success INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public long insertOrder(PayOrder order) {
		ContentValues values = new ContentValues();
		values.put("orderid", order.orderId);
		values.put("channel", order.payChannel);
		values.put("price", order.getPrice());
		values.put("productid", order.productId);
		values.put("paytype", order.payType);
		values.put("createtime", order.createTime);
		return insert("orders", values);
	}

	/**
	 * 计费渠道统计
	 */
	public void addChannelStat(String device, String channel, String price, boolean success) {
		addPayStat(device, "", channel, price, success);
	}

	/**
	 * 带运营商的支付统计
	 */
	public void addPayStat(String device, String mnc, String channel, String price, boolean success) {
		ContentValues values = new ContentValues();
		values.put("device", device);
		values.put("mnc", mnc);
		values.put("channel", channel);
		values.put("price", price);
		values.put("success", success ? 1 : 0);
		insert("stats", values);
	}

	private long insert(String table, ContentValues values) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			return db.insert(table, null, values);
		} finally {
			close();
		}
	}
}
