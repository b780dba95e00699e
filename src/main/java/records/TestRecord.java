/*
 * Plain data holder; every field, even speed and accuracy, is a String, so values are shown as
 * they were stored.
 */
package records;

/**
 * One row of testRecords.
 */
public class TestRecord {
    public String recordId;
    public String rightWords;
    public String wrongWords;
    public String speed;
    public String accuracy;
    public String heading;
    public String originalData;
    public String enteredData;
    public String time;
    public String level;
}
