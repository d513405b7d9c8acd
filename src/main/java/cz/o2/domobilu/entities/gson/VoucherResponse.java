package cz.o2.domobilu.entities.gson;

import cz.o2.domobilu.entities.Voucher;

/**
 * Error-capable response holding one Voucher, set by the constructor or by setVoucher; the
 * no-argument constructor leaves it null.
 */
public class VoucherResponse extends ErrorResponse
{
    protected Voucher voucher;

    public VoucherResponse()
    {
    }

    public VoucherResponse(Voucher voucher)
    {
        this.voucher = voucher;
    }

    public Voucher getVoucher()
    {
        return voucher;
    }

    public void setVoucher(Voucher voucher)
    {
        this.voucher = voucher;
    }
}
