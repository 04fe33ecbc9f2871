/*
 * Data of queryPhotoRepairOrder: a list of OrderDetail rows. Rows are Parcelable, and MineFragment
 * passes one to AdminOrderDetailActivity.
 */
package com.tortelin.network.res;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QueryPhotoRepairOrderRes {
    public List<OrderDetail> list;

    public static class OrderDetail implements Parcelable {
        public String id;
        public int orderType;
        public double price;
        public String imageUrlOne;
        public String imageUrlTwo;
        public String createTime;
        public String photoImageId;

        /**
         * Lets Gson and callers build an empty row.
         */
        public OrderDetail() {
        }

        /**
         * Reads in exactly the order writeToParcel writes. A field added to one must be added at
         * the same position and type in the other, or the fields after it are read from the wrong
         * bytes.
         */
        protected OrderDetail(Parcel in) {
            id = in.readString();
            orderType = in.readInt();
            price = in.readDouble();
            imageUrlOne = in.readString();
            imageUrlTwo = in.readString();
            createTime = in.readString();
            photoImageId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeInt(orderType);
            dest.writeDouble(price);
            dest.writeString(imageUrlOne);
            dest.writeString(imageUrlTwo);
            dest.writeString(createTime);
            dest.writeString(photoImageId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android unparcels through this static field, which must keep the name CREATOR.
         */
        public static final Creator<OrderDetail> CREATOR = new Creator<OrderDetail>() {
            @Override
            public OrderDetail createFromParcel(Parcel in) {
                return new OrderDetail(in);
            }

            @Override
            public OrderDetail[] newArray(int size) {
                return new OrderDetail[size];
            }
        };
    }
}
