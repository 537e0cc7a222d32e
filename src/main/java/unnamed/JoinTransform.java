/*
 * Implements many small one-argument functions in a single class, choosing the behavior by the
 * kind byte fixed at construction. The method a switches on kind to read a field from the input,
 * create a fresh object, return Unit, run a function, or rewrite text such as character entities
 * and escapes. Kind 4 handles JSON arrays by creating a kind-5 instance for each element. An
 * unlisted kind returns the input unchanged.
 */
package unnamed;

import java.util.List;

import kotlin.text.MatchResult;

import kotlin.Unit;
import kotlin.sequences.Sequence;
import com.fenbevex.tusky.entity.Notification;

import java.util.concurrent.atomic.AtomicLong;
import com.google.gson.JsonElement;
import com.google.gson.JsonArray;

public final class JoinTransform implements fz2 {
	/**
	 * Selects the branch in a; values 0 to 28 have their own case.
	 */
	public final byte kind;

	/**
	 * The argument is ignored; such instances always behave as kind 24, which returns Unit.
	 */
	public JoinTransform(String unused) {
      this.kind = 24;
	}

	public JoinTransform(byte kind) {
      this.kind = kind;
	}

	@Override
	public final Object a(Object input) {
      byte kind = this.kind;
      // The Unit value that several kinds return when they produce nothing.
      Unit unit = KotlinUnit.a;
      switch(kind) {
         case 0:
            return ((ChannelNotification)input).getChannelIcon();
         case 1:
            return new AtomicLong();
         case 2:
            return ((ValueSource)input).getValue();
         case 3:
            return ((FavoriteRecord)input).getId();
         case 4:
            {
               JsonElement element = (JsonElement)input;
               String joined;
               if (element instanceof JsonArray) {
                  // Arrays go through CollectionFunctions.g0 with a single-space separator and a
                  // kind-5 instance for each element; any other element is read with getAsString.
                  joined = CollectionFunctions.g0(element.getAsJsonArray(), " ", null, null, new JoinTransform((byte)5), 30);
               } else {
                  joined = element.getAsString();
               }
               return joined;
            }
         case 5:
            return ((JsonElement)input).getAsString();
         case 6:
            return ((Account)input).getUsername();
         case 7:
            return ((NotificationRequest)input).getId();
         case 8:
            return ((Notification)input).getStatus();
         case 9:
            // Returns a Boolean telling whether the timestamp is an InstantTimestamp; kind 13 does
            // the same for SnapshotProvider.
            return ((Timestamp)input) instanceof InstantTimestamp;
         case 10:
            return new ComposeSource();
         case 11:
            return unit;
         case 12:
            return unit;
         case 13:
            return ((ValueProvider)input) instanceof SnapshotProvider;
         case 14:
            return new ComposeSource();
         case 15:
            return unit;
         case 16:
            ((NoArgFunction)input).b();
            return unit;
         case 17:
            return "@" + ((Account2)input).getAcct();
         case 18:
            {
               MatchResult match = (MatchResult)input;
               String entity = (String)((List) match.getGroupValues()).get(1);
               CharSequence decoded = null;
               // A body checked against "#x" or "#X" is parsed as hex from offset 2, one checked
               // against "#" as decimal from offset 1, and anything else is looked up in the
               // named-entity table. For example, "#x41" and "#65" both give code point 65, which
               // is "A".
               if (!StringMatchUtils.S(entity, false, "#x") && !StringMatchUtils.S(entity, false, "#X")) {
                  if (StringMatchUtils.S(entity, false, "#")) {
                     Number number = RadixParser.I(10, entity.substring(1));
                     if (number != null) {
                        int codePoint = number.intValue();
                        // An invalid code point, such as one above 0x10FFFF, leaves decoded null,
                        // so the original match is returned.
                        if (Character.isValidCodePoint(codePoint)) {
                           decoded = new String(Character.toChars(codePoint));
                        }
                     }
                  } else {
                     decoded = (CharSequence)EntityConverter.getNamedEntities().get(entity);
                  }
               } else {
                  Number number = RadixParser.I(16, entity.substring(2));
                  if (number != null) {
                     int codePoint = number.intValue();
                     if (Character.isValidCodePoint(codePoint)) {
                        decoded = new String(Character.toChars(codePoint));
                     }
                  }
               }

               // unknown entities are kept as written
               return decoded == null ? match.getValue() : decoded;
            }
         case 19:
            return ((ChipItem)input).label;
         case 20:
            // Only a literal "<" is escaped; any other match is replaced with an empty string.
            return ((MatchResult) input).getValue().equals("<") ? "&lt;" : "";
         case 21:
            return EntityPatterns.escape(((MatchResult) input).getValue());
         case 22:
            return EntityPatterns.escape(((MatchResult) input).getValue());
         case 23:
            return "@".concat((String)input);
         case 24:
            return unit;
         case 25:
            return unit;
         case 26:
            return ((SearchResults)input).getAccounts();
         case 27:
            return ((SearchResults)input).getHashtags();
         case 28:
            return ((Sequence)input).iterator();
         default:
            return input;
      }
	}
}
