/*
 * Turns an already received HTTP response into a parsed list, acting as a two-argument suspend
 * lambda whose kind picks the Gson target type. combine is the entry point: it builds a fresh copy
 * bound to the given continuation through create and runs invokeSuspend once with the unit value.
 * invokeSuspend first passes its result to throwIfFailure, then throws an ApiException built from
 * the response and the request name for an unsuccessful response, and otherwise parses the JSON
 * body with the client's Gson. Host, response and name are fixed at construction and carried
 * unchanged into each copy.
 */
package unnamed;

import com.google.gson.JsonElement;
import retrofit2.Response;
import kotlin.coroutines.Continuation;

public final class AnswerFetcher extends ArityFunctionBase implements BinaryOperation {
   /**
    * Selects the parse type: 0 ListTypeToken5, 1 ReportListType, 2 ListTypeToken7, 3
    * ListTypeToken6, 4 ListTypeToken8, and any other value ListTypeToken9.
    */
   public final byte kind;
   public final MisskeyClient host;
   /**
    * The response is complete before this runs; invokeSuspend only reads its status and body and
    * makes no network call.
    */
   public final Response holder;
   /**
    * Used both in the ApiException and in the empty-body message, e.g. a name "reports" gives
    * "reports answered nothing".
    */
   public final String name;

   public AnswerFetcher(MisskeyClient host, Response holder, String name, Continuation completion, byte kind) {
      super(2, completion);
      this.kind = kind;
      this.host = host;
      this.holder = holder;
      this.name = name;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      byte kind = this.kind;
      // Stays null when the body is null and ErrorReporter.report returns instead of throwing.
      Object parsed = null;
      String answerName = this.name;
      Response response = this.holder;
      MisskeyClient client = this.host;
      JsonElement body;
      switch (kind) {
         case 0:
            // All six branches run the same steps and differ only in the type passed to fromJson,
            // so a change to the error handling has to be made in each branch.
            CommonUtils3.throwIfFailure(result);
            // Retrofit's isSuccessful means a status from 200 to 299; any other status throws
            // before the body is read, so an error body never reaches Gson.
            if (!response.isSuccessful()) {
               throw ApiException.Factory.fromResponse(response, answerName, client.getGson());
            } else {
               body = (JsonElement)response.body();
               if (body != null) {
                  // getType() gives the full generic Type, so Gson builds the declared list
                  // element type instead of its default structures.
                  parsed = client.getGson().fromJson(body, new ListTypeToken5().getType());
               } else {
                  ErrorReporter.report(StringFormatter.format(answerName, " answered nothing"));
               }
            }

            return parsed;
         case 1:
            CommonUtils3.throwIfFailure(result);
            if (!response.isSuccessful()) {
               throw ApiException.Factory.fromResponse(response, answerName, client.getGson());
            } else {
               body = (JsonElement)response.body();
               if (body != null) {
                  parsed = client.getGson().fromJson(body, new ReportListType().getType());
               } else {
                  ErrorReporter.report(StringFormatter.format(answerName, " answered nothing"));
               }
            }

            return parsed;
         case 2:
            CommonUtils3.throwIfFailure(result);
            if (!response.isSuccessful()) {
               throw ApiException.Factory.fromResponse(response, answerName, client.getGson());
            } else {
               body = (JsonElement)response.body();
               if (body != null) {
                  parsed = client.getGson().fromJson(body, new ListTypeToken7().getType());
               } else {
                  ErrorReporter.report(StringFormatter.format(answerName, " answered nothing"));
               }
            }

            return parsed;
         case 3:
            CommonUtils3.throwIfFailure(result);
            if (!response.isSuccessful()) {
               throw ApiException.Factory.fromResponse(response, answerName, client.getGson());
            } else {
               body = (JsonElement)response.body();
               if (body != null) {
                  parsed = client.getGson().fromJson(body, new ListTypeToken6().getType());
               } else {
                  ErrorReporter.report(StringFormatter.format(answerName, " answered nothing"));
               }
            }

            return parsed;
         case 4:
            CommonUtils3.throwIfFailure(result);
            if (!response.isSuccessful()) {
               throw ApiException.Factory.fromResponse(response, answerName, client.getGson());
            } else {
               body = (JsonElement)response.body();
               if (body != null) {
                  parsed = client.getGson().fromJson(body, new ListTypeToken8().getType());
               } else {
                  ErrorReporter.report(StringFormatter.format(answerName, " answered nothing"));
               }
            }

            return parsed;
         default:
            CommonUtils3.throwIfFailure(result);
            if (!response.isSuccessful()) {
               throw ApiException.Factory.fromResponse(response, answerName, client.getGson());
            } else {
               body = (JsonElement)response.body();
               if (body != null) {
                  parsed = client.getGson().fromJson(body, new ListTypeToken9().getType());
               } else {
                  ErrorReporter.report(StringFormatter.format(answerName, " answered nothing"));
               }
            }

            return parsed;
      }
   }

   // Not Kotlin's create(value, completion): the arguments come the other way round.
   public final Continuation create(Continuation completion, Object value) {
      // A kind outside 0 to 4 is copied as 5, which still takes the default branch in
      // invokeSuspend, so parsing behaves the same.
      switch (this.kind) {
         case 0:
            completion = (Continuation)(new AnswerFetcher(this.host, this.holder, this.name, completion, (byte)0));
            break;
         case 1:
            completion = (Continuation)(new AnswerFetcher(this.host, this.holder, this.name, completion, (byte)1));
            break;
         case 2:
            completion = (Continuation)(new AnswerFetcher(this.host, this.holder, this.name, completion, (byte)2));
            break;
         case 3:
            completion = (Continuation)(new AnswerFetcher(this.host, this.holder, this.name, completion, (byte)3));
            break;
         case 4:
            completion = (Continuation)(new AnswerFetcher(this.host, this.holder, this.name, completion, (byte)4));
            break;
         default:
            completion = (Continuation)(new AnswerFetcher(this.host, this.holder, this.name, completion, (byte)5));
      }

      return completion;
   }

   @Override
   public final Object combine(Object scope, Object completion) {
      byte kind = this.kind;
      UnitObject unit = UnitObject.instance;
      PolicyProvider provider = (PolicyProvider)scope;
      Continuation continuation = (Continuation)completion;
      switch (kind) {
         case 0:
            return ((AnswerFetcher)this.create(continuation, provider)).invokeSuspend(unit);
         case 1:
            return ((AnswerFetcher)this.create(continuation, provider)).invokeSuspend(unit);
         case 2:
            return ((AnswerFetcher)this.create(continuation, provider)).invokeSuspend(unit);
         case 3:
            return ((AnswerFetcher)this.create(continuation, provider)).invokeSuspend(unit);
         case 4:
            return ((AnswerFetcher)this.create(continuation, provider)).invokeSuspend(unit);
         default:
            return ((AnswerFetcher)this.create(continuation, provider)).invokeSuspend(unit);
      }
   }
}
