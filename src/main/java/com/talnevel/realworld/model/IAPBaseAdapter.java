/*
 * Backs a gallery of gem purchase packages. The constructor fills a fixed list of five packages,
 * each pairing a gem count, a dollar price, an image and an in-app product id. The adapter methods
 * expose that list by position. getView inflates or reuses a row and shows the gem count, price
 * and image, while getIapProduct and getNumGemsByIapProduct map a chosen position to its product
 * id and a product id to the gems it grants.
 */
package com.talnevel.realworld.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talnevel.realworld.R;

import java.util.ArrayList;

public class IAPBaseAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	
	private ArrayList<PricePackage> pricePackages = new ArrayList<PricePackage>();

	/**
	 * One store entry: the gems granted, the displayed price, the product id used to look the
	 * package up, and the drawable shown for it.
	 */
	class PricePackage
	{
		public int gems;
		public double price;
		String iapProduct;
		int imageResId;
	}

	public IAPBaseAdapter(Context context)
	{
		initPricePackages();
		mInflater = LayoutInflater.from(context);
		mContext = context;
	}

	private void initPricePackages()
	{
		PricePackage pricePackage = new PricePackage();
		pricePackage.price = 5.79;
		pricePackage.gems = 500;
		pricePackage.imageResId = R.drawable.price500;
		pricePackage.iapProduct = "com.nbt.gems500";
		pricePackages.add(pricePackage);
		pricePackage = new PricePackage();
		pricePackage.price = 11.99;
		pricePackage.gems = 1200;
		pricePackage.imageResId = R.drawable.price1200;
		pricePackage.iapProduct = "com.nbt.gems1200";
		pricePackages.add(pricePackage);
		pricePackage = new PricePackage();
		pricePackage.price = 22.99;
		pricePackage.gems = 2500;
		pricePackage.imageResId = R.drawable.price2500;
		pricePackage.iapProduct = "com.nbt.gems2500";
		pricePackages.add(pricePackage);
		pricePackage = new PricePackage();
		pricePackage.price = 57.99;
		pricePackage.gems = 6500;
		pricePackage.imageResId = R.drawable.price6500;
		pricePackage.iapProduct = "com.nbt.gems6500";
		pricePackages.add(pricePackage);
		pricePackage = new PricePackage();
		pricePackage.price = 119.99;
		pricePackage.gems = 14000;
		pricePackage.imageResId = R.drawable.price14000;
		pricePackage.iapProduct = "com.nbt.gems14000";
		pricePackages.add(pricePackage);
	}

	@Override
	public int getCount() {
		return pricePackages.size();
	}

	@Override
	public Object getItem(int position) {
		return pricePackages.get(position);
	}

	public String getIapProduct(int position)
	{
		return pricePackages.get(position).iapProduct;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Linear scan by exact product id; an unknown id yields 0 gems rather than an error.
	 */
	public int getNumGemsByIapProduct(String iapProduct)
	{
		for (PricePackage pricePack : pricePackages)
		{
			if (pricePack.iapProduct.equals(iapProduct))
				return pricePack.gems;
		}
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = convertView;
		if (view == null)
			view = mInflater.inflate(R.layout.custom_iap_item_gallery_view, null);
		// For a position past the list, the inflated or recycled view is returned with its fields
		// left as they were.
		if (position < getCount())
		{
			PricePackage pricePackage = pricePackages.get(position);
			ImageView ivImage = (ImageView) view.findViewById(R.id.ivImage);
			TextViewCustom tvTitle = (TextViewCustom) view.findViewById(R.id.tvTitle);
			TextViewCustom tvPrice = (TextViewCustom) view.findViewById(R.id.tvPrice);

			tvTitle.setText("" + pricePackage.gems);
			// The double is printed as Java formats it, so 5.79 shows as "$5.79".
			tvPrice.setText("$" + pricePackage.price);
			ivImage.setImageResource(pricePackage.imageResId);
		}
		
		return view;
	}
}
