package unnamed

import com.fenbevex.tusky.API_BASE_URL
import com.fenbevex.tusky.API_BASE_URL_PROPERTY
import android.text.Spanned
import com.fenbevex.tusky.json.SpannedTypeAdapter
import com.google.gson.GsonBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Koin definitions of the view module, chosen by kind: 1 is the app's Retrofit. Its base URL is
 * the placeholder host that PlaceholderHostInterceptor replaces (the Koin property api_base_url
 * may replace it); the scheme of every request is this base URL's. Posts' HTML content reads
 * into a Spanned (SpannedTypeAdapter).
 */
class ViewDefinitionLambda(private val kind: Byte) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind.toInt()) {
        1 -> Retrofit.Builder()
            .baseUrl(scope.getProperty(API_BASE_URL_PROPERTY, API_BASE_URL))
            .client(scope.get<RetrofitConfig>())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerTypeAdapter(Spanned::class.java, SpannedTypeAdapter()).create()))
            .build()
        else -> throw IllegalArgumentException("ViewDefinitionLambda kind $kind is not written yet")
    }
}
