/*
 * Declares the contract for an ISO media sample entry, which is both a box and a container of
 * child boxes. Its own additions are the data reference index accessors, the offset getter and
 * setBoxes. The inherited box and container methods are declared again: parsing from a data source
 * through a box reader, writing to a channel, reading byte ranges, and listing children by class,
 * with or without recursion.
 */
package com.coremedia.iso.boxes.sampleentry;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.List;

import mp4.BoxReader;

public interface SampleEntry extends com.coremedia.iso.boxes.Box, com.coremedia.iso.boxes.Container {
    @Override
    void getBox(WritableByteChannel writableByteChannel) throws IOException;

    @Override
    List getBoxes();

    @Override
    List getBoxes(Class cls);

    @Override
    List getBoxes(Class cls, boolean recursive);

    @Override
    ByteBuffer getByteBuffer(long start, long length) throws IOException;

    int getDataReferenceIndex();

    long getOffset();

    @Override
    com.coremedia.iso.boxes.Container getParent();

    @Override
    long getSize();

    @Override
    String getType();

    @Override
    void parse(com.googlecode.mp4parser.DataSource dataSource, ByteBuffer byteBuffer, long size, BoxReader boxReader) throws IOException;

    void setBoxes(List list);

    void setDataReferenceIndex(int index);

    @Override
    void setParent(com.coremedia.iso.boxes.Container parent);

    @Override
    void writeContainer(WritableByteChannel writableByteChannel) throws IOException;
}
