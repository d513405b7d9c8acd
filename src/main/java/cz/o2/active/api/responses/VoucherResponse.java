package cz.o2.active.api.responses;

import com.google.gson.annotations.SerializedName;

import cz.o2.active.entities.Voucher;

/**
 * Voucher details read from the voucher key.
 */
public class VoucherResponse extends CommonResponse {

    @SerializedName("voucher")
    private Voucher mVoucher;

    public Voucher getVoucher() {
        return mVoucher;
    }

}
