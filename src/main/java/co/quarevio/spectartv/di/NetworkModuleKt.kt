/*
 * Builds the app's Koin network graph: one shared OkHttpClient feeds two Retrofit singletons, an
 * unqualified one that converts bodies with Moshi and one qualified "xml" that converts them with
 * SimpleXML. ApiService is created from the unqualified Retrofit and XmlService from the "xml"
 * one. xmlModule and apiModule resolve only when retrofitModule is loaded as well, since it alone
 * defines OkHttpClient and the unqualified Retrofit. Both Retrofits share the same interceptors
 * and timeouts.
 */
@file:JvmName("NetworkModuleKt")

package co.quarevio.spectartv.di

import co.quarevio.spectartv.data.source.remote.ApiService
import co.quarevio.spectartv.data.source.remote.XmlService
import co.quarevio.spectartv.data.source.remote.interceptor.HeaderInterceptor
import co.quarevio.spectartv.data.source.remote.interceptor.ResponseInterceptor
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.XmlConverter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

val retrofitModule =
    module {
        single { provideMoshiBuilder() }
        single { provideOkHttpClient() }
        single { provideRetrofitClient(get(), get()) }
    }

val xmlModule =
    module {
        // The "xml" qualifier keeps this Retrofit apart from the unqualified one that ApiService
        // receives.
        single(qualifier = named("xml")) { provideXmlConverter(get()) }
        single { provideXmlService(get(qualifier = named("xml"))) }
        single { XmlConverter(get()) }
    }

val apiModule =
    module {
        single { provideApiService(get()) }
    }

private fun provideMoshiBuilder() =
    Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

private fun provideOkHttpClient(): OkHttpClient {
    val httpClient = OkHttpClient.Builder()
    // Application interceptors run in the order added, so HeaderInterceptor sees each outgoing
    // request before ResponseInterceptor does.
    httpClient.addInterceptor(HeaderInterceptor())
    httpClient.addInterceptor(ResponseInterceptor())
    httpClient.connectTimeout(1, TimeUnit.MINUTES)
    httpClient.readTimeout(30, TimeUnit.SECONDS)
    httpClient.writeTimeout(15, TimeUnit.SECONDS)
    return httpClient.build()
}

/**
 * Receives the Moshi from provideMoshiBuilder, whose KotlinJsonAdapterFactory lets it map Kotlin
 * classes by reflection.
 */
private fun provideRetrofitClient(
    client: OkHttpClient,
    moshi: Moshi
) = Retrofit.Builder()
    .baseUrl(Config.serviceUrl("https://tvservice.example/client_api.php/"))
    .client(client)
    .addConverterFactory(MoshiConverterFactory.create(moshi))
    .build()

private fun provideXmlConverter(client: OkHttpClient) =
    Retrofit.Builder()
        .baseUrl(Config.serviceUrl("https://tvservice.example/"))
        .addConverterFactory(SimpleXmlConverterFactory.create())
        .client(client)
        .build()

/**
 * Retrofit generates the interface implementation at runtime, routing calls through the shared
 * client and the Moshi converter.
 */
private fun provideApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)

private fun provideXmlService(retrofit: Retrofit): XmlService = retrofit.create(XmlService::class.java)
