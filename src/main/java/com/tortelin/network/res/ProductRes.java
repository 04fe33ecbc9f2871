/*
 * Data of queryProduct and queryXFProduct: the product list Gson fills, null when absent.
 */
package com.tortelin.network.res;

import java.util.List;

public class ProductRes {
    public List<Product> list;

    public static class Product {
        public String id;
        public String type;
        public String title;
        public double price;
        public int gold;
    }
}
