/*
 * Adapts any OutputStream to the ServletOutputStream type by wrapping it in a PrintStream and
 * forwarding every write, print and println call to it. Because PrintStream records I/O errors in
 * an internal flag instead of throwing, the write methods, though declared to throw IOException,
 * do not throw one from the stream. The PrintStream is built without autoflush, so println does
 * not push data out; flush or close must be called.
 */
package org.apache.struts.wrapper;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.servlet.ServletOutputStream;

public class StrutsServletOutputStream 
    extends ServletOutputStream {

    private PrintStream _printStream;

    public StrutsServletOutputStream(OutputStream outStream) {
        // Built with the single-argument constructor, so autoflush is off and text is encoded with
        // the platform default charset.
        _printStream = new PrintStream(outStream);
    }

        public void close() {
            // Closing also closes the wrapped stream passed to the constructor.
            _printStream.close();
        }

       public void flush() {
           _printStream.flush();
       }

       public void write(byte[] b)
            throws IOException {
            _printStream.write(b);
       }

       public void write(byte[] b,
                         int off,
                         int len)
            throws IOException {
            _printStream.write(b, off, len);
       }

       public void write(int b)
            throws IOException {
            _printStream.write(b);
       }

       public void print(boolean b) {
            _printStream.print(b);
       }

       public void print(char c) {
            _printStream.print(c);
       }

       public void print(double d) {
            _printStream.print(d);
       }

       public void print(float f) {
            _printStream.print(f);
       }

       public void print(int i) {
            _printStream.print(i);
       }

       public void print(long l) {
            _printStream.print(l);
       }

       /**
        * A null string is printed as the text "null", as PrintStream does.
        */
       public void print(String s) {
            _printStream.print(s);
       }

       public void println() {
            _printStream.println();
       }

       public void println(boolean b) {
            _printStream.println(b);
       }

       public void println(char c) {
            _printStream.println(c);
       }

       public void println(double d) {
            _printStream.println(d);
       }

       public void println(float f) {
            _printStream.println(f);
       }

       public void println(int i) {
            _printStream.println(i);
       }

       public void println(long l) {
            _printStream.println(l);
       }

       public void println(String s) {
            _printStream.println(s);
       }

}
