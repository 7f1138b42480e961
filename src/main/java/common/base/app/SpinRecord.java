package common.base.app;

/** One row of tbl_spin as Transaction lists it. */
public class SpinRecord {
    /**
     * Holds four of the six columns; source and status are not kept.
     */
    public int id;
    public String amount;
    public String spinTime;
    public String spinDate;
}
