package com.bytedance.ttgame.rocketapi.pay;

/** What a payment needs: the product that is bought. */
public class RocketPayInfo {
    private final String productId;

    public RocketPayInfo(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
