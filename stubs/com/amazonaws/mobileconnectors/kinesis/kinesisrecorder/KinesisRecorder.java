/*
 * Stand-in for the AWS Kinesis recorder (aws-android-sdk-kinesis is not served). No stream is
 * reached: saved records wait in memory, and submitAllRecords moves them to the in-memory stream
 * of their name.
 */
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Regions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KinesisRecorder {

    private final List<byte[]> pendingData = new ArrayList<>();
    private final List<String> pendingStreams = new ArrayList<>();
    private final Map<String, List<byte[]>> streams = new HashMap<>();

    public KinesisRecorder(File directory, Regions region, AWSCredentialsProvider credentialsProvider) {
    }

    public synchronized void saveRecord(byte[] data, String streamName) {
        pendingData.add(data);
        pendingStreams.add(streamName);
    }

    public synchronized void submitAllRecords() {
        for (int i = 0; i < pendingData.size(); i++) {
            List<byte[]> stream = streams.get(pendingStreams.get(i));
            if (stream == null) {
                stream = new ArrayList<>();
                streams.put(pendingStreams.get(i), stream);
            }
            stream.add(pendingData.get(i));
        }
        pendingData.clear();
        pendingStreams.clear();
    }
}
