/*
 * A java.util.logging handler that forwards every published record to ga0.a as its logger name, a
 * level mapped by q13.b, its message and its throwable; close and flush do nothing.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

public final class AndroidLogHandler extends Handler {
   public static final AndroidLogHandler a = new AndroidLogHandler();

   @Override
   public final void close() {
   }

   @Override
   public final void flush() {
   }

   @Override
   public final void publish(LogRecord record) {
      // These getClass() calls throw NullPointerException for a null record, logger name or
      // message before anything is forwarded.
      record.getClass();
      CopyOnWriteArraySet loggers = ga0.a;
      String loggerName = record.getLoggerName();
      loggerName.getClass();
      int level = q13.b(record);
      String message = record.getMessage();
      message.getClass();
      ga0.a(loggerName, level, message, record.getThrown());
   }
}
