/*
 * A chart series that can pass between screens inside an Intent. Analysis and its nested
 * MetricDataEntity both implement Parcelable, and Analysis writes its sample list through
 * MetricDataEntity's CREATOR, so the two parcel formats must stay in step.
 */
package com.torrelix.photovoltaic.module.homepagemodule.bean.basechart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One series of the max analysis chart: its name, unit, metric name and samples. Handed to
 * MaxAnalysisActivity in the "analyses" extra.
 */
public class Analysis implements Parcelable {
    private String typeName;
    private String unit;
    private String metric;
    private List<MetricDataEntity> metricData;

    /**
     * Keeps the given list itself, so later changes to that list show through getMetricData.
     */
    public Analysis(String typeName, String unit, String metric, List<MetricDataEntity> metricData) {
        this.typeName = typeName;
        this.unit = unit;
        this.metric = metric;
        this.metricData = metricData;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: typeName, unit, metric,
     * then the samples. Reordering either side shifts every later value.
     */
    protected Analysis(Parcel in) {
        typeName = in.readString();
        unit = in.readString();
        metric = in.readString();
        // createTypedArrayList returns null when writeTypedList was given null, so a null sample
        // list comes back as null.
        metricData = in.createTypedArrayList(MetricDataEntity.CREATOR);
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUnit() {
        return unit;
    }

    public String getMetric() {
        return metric;
    }

    public List<MetricDataEntity> getMetricData() {
        return metricData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeName);
        dest.writeString(unit);
        dest.writeString(metric);
        dest.writeTypedList(metricData);
    }

    /**
     * Returns 0 because neither class holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR when it unmarshals an Analysis from a
     * Bundle or Parcel.
     */
    public static final Creator<Analysis> CREATOR = new Creator<Analysis>() {
        @Override
        public Analysis createFromParcel(Parcel in) {
            return new Analysis(in);
        }

        @Override
        public Analysis[] newArray(int size) {
            return new Analysis[size];
        }
    };

    /**
     * One sample: its value and its time label.
     */
    public static class MetricDataEntity implements Parcelable {
        private double value;
        private String time;

        public MetricDataEntity(double value, String time) {
            this.value = value;
            this.time = time;
        }

        /**
         * Reads the double first and then the string, matching writeToParcel below.
         */
        protected MetricDataEntity(Parcel in) {
            value = in.readDouble();
            time = in.readString();
        }

        public double getValue() {
            return value;
        }

        public String getTime() {
            return time;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(value);
            dest.writeString(time);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MetricDataEntity> CREATOR = new Creator<MetricDataEntity>() {
            @Override
            public MetricDataEntity createFromParcel(Parcel in) {
                return new MetricDataEntity(in);
            }

            @Override
            public MetricDataEntity[] newArray(int size) {
                return new MetricDataEntity[size];
            }
        };
    }
}
