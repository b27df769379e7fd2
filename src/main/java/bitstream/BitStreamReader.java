/*
 * Reads an input stream bit by bit, most significant bit first, and decodes fixed-width fields,
 * flags and Exp-Golomb codes while tracing the bits each field used; integer constructors instead
 * make the class produce sequential string ids. The two uses share fields: in stream mode prefix
 * holds the InputStream and output a TimerHolder bit buffer, while in id mode prefix holds a
 * String prefix and output the latest id. Stream reads therefore need the InputStream constructor,
 * and id methods need an integer constructor.
 */
package bitstream;

import app.callbacks.TimerHolder;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public final class BitStreamReader {
   public Object output;
   public final Object prefix;
   public int currentByte;
   public int nextByte;
   public int bitPosition;
   public static int bitsRead;

   public BitStreamReader(InputStream in) throws IOException {
      TimerHolder holder = new TimerHolder('\0', 3);
      holder.buffer = new char[50];
      this.output = holder;
      this.prefix = in;
      // Primes a one-byte lookahead: currentByte is the byte being read and nextByte replaces it
      // once its 8 bits are used.
      this.currentByte = in.read();
      this.nextByte = in.read();
   }

   public void checkIdGenerated() {
      if (this.bitPosition == Integer.MIN_VALUE) {
         throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
      }
   }

   public boolean readFlag(String name) throws IOException {
      boolean flagBit = this.readBit() != 0;
      this.logLine(name, flagBit ? "1" : "0");
      return flagBit;
   }

   public long readBits(int n) throws IOException {
      if (n > 64) {
         throw new IllegalArgumentException("Can not readByte more then 64 bit");
      } else {
         long value = 0L;

         // Bits are shifted in most significant first, so 1,0,1 gives 5; an n of zero or less
         // returns 0 without reading.
         for(int i = 0; i < n; ++i) {
            int bit = this.readBit();
            if (bit == -1) {
               throw new EOFException("End of stream reached");
            }
            value <<= 1;
            value |= bit;
         }

         return value;
      }
   }

   public long readBitsLogged(int n, String name) throws IOException {
      long value = this.readBits(n);
      this.logLine(name, String.valueOf(value));
      return value;
   }

   public int readSignedExpGolomb(String name) throws IOException {
      int lsBits = 0;

      int msBits;
      // The loop counts zeros up to the first 1 bit and consumes that bit as well; a -1 at end of
      // stream also ends it.
      for(msBits = 0; this.readBit() == 0; ++msBits) {
      }

      if (msBits > 0) {
         lsBits = (int)((1 << msBits) - 1 + this.readBits(msBits));
      }

      int signBit = lsBits & 1;
      // Odd code numbers become positive and even ones negative: 1, 2, 3, 4 map to 1, -1, 2, -2,
      // and 0 stays 0.
      int out = ((lsBits >> 1) + signBit) * ((signBit << 1) - 1);
      this.logLine(name, String.valueOf(out));
      return out;
   }

   public int readExpGolomb(String name) throws IOException {
      int lsBits = 0;

      int msBits;
      for(msBits = 0; this.readBit() == 0; ++msBits) {
      }

      if (msBits > 0) {
         // For bits 00111, two zeros and the 1 end the loop, the next two bits read 3, and 3 plus
         // 3 gives 6.
         long onlyOnesVal = (1 << msBits) - 1;
         lsBits = (int)(this.readBits(msBits) + onlyOnesVal);
      }

      this.logLine(name, String.valueOf(lsBits));
      return lsBits;
   }

   // Builds a trace line of the bits consumed since the last call; the line is not emitted.
   public void logLine(String name, String value) {
      StringBuilder sb = new StringBuilder();
      // bitsRead minus the bits buffered for this entry is the offset where the field began: with
      // 20 read and 4 buffered the line starts @16.
      String bisReadString = String.valueOf(bitsRead - ((TimerHolder)this.output).count);
      int leadSpaceCount = 8 - bisReadString.length();
      sb.append("@" + bisReadString);

      int i;
      for(i = 0; i < leadSpaceCount; ++i) {
         sb.append(' ');
      }

      sb.append(name);
      leadSpaceCount = 100 - sb.length() - ((TimerHolder)this.output).count;

      for(i = 0; i < leadSpaceCount; ++i) {
         sb.append(' ');
      }

      sb.append(this.output).append(" (" + value + ")");
      ((TimerHolder)this.output).count = 0;
   }

   public BitStreamReader(int currentByte, int nextByte) {
      this(Integer.MIN_VALUE, currentByte, nextByte);
   }

   public BitStreamReader(int originId, int currentByte, int nextByte) {
      this.prefix = originId != Integer.MIN_VALUE ? originId + "/" : "";
      this.currentByte = currentByte;
      this.nextByte = nextByte;
      this.bitPosition = Integer.MIN_VALUE;
      this.output = "";
   }

   public void generateNewId2() {
      // The first call yields currentByte as the start and later calls add nextByte as the step:
      // origin 5, start 10, step 2 gives 5/10, then 5/12.
      this.bitPosition = this.bitPosition == Integer.MIN_VALUE ? this.currentByte : this.bitPosition + this.nextByte;
      this.output = (String)this.prefix + this.bitPosition;
   }

   public int readBit() throws IOException {
      // After all eight bits are consumed the lookahead byte moves in and a new one is read; at
      // end of stream that byte is -1.
      if (this.bitPosition == 8) {
         this.currentByte = this.nextByte;
         this.nextByte = ((InputStream)this.prefix).read();
         this.bitPosition = 0;
      }

      if (this.currentByte == -1) {
         return -1;
      }

      int bit = this.currentByte >> 7 - this.bitPosition & 1;
      ++this.bitPosition;
      char bitChar = bit == 0 ? '0' : '1';
      int idx = ((TimerHolder)this.output).count;
      // One slot stays free, so at most 49 bits are traced per entry; later bits are still
      // returned.
      if (idx < ((char[])((TimerHolder)this.output).buffer).length - 1) {
         ((char[])((TimerHolder)this.output).buffer)[idx] = bitChar;
         ++((TimerHolder)this.output).count;
      }

      ++bitsRead;
      return bit;
   }
}
