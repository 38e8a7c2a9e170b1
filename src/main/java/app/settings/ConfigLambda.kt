package app.settings

import app.annotation.OffsetMapping
import app.api.MiscSerializers
import app.client.ClientLambda
import app.exceptions.UnknownTypeException
import app.input.FestivalComposables
import app.input.SelectionMode
import app.profile.JsonConverter
import app.screens.ArgumentHolder
import app.state.ScopeState
import app.ui.DefaultStateProvider
import app.validation.UpdateChecker
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.plugin.PuckBearing
import com.mapbox.maps.plugin.gestures.generated.GesturesSettings
import com.mapbox.maps.plugin.locationcomponent.LocationComponentUtils
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings
import com.nortavan.idt.membership.core.serializables.S3Fields
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import kotlinx.serialization.json.JsonElement

/**
 * Each instance does the work selected by kind; any kind without its own branch, including
 * negative ones, is handled like 28 and expects a SelectionMode.
 */
class ConfigLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? = when (kind) {
        2 -> {
            // Only the cast runs, so non-OffsetMapping input throws and nothing else happens.
            val pointOffset = receiver as OffsetMapping
            Unit
        }
        // The first cast throws ClassCastException for non-fc.c_2 input; only then does a failed
        // fc.u_2 check yield null.
        3 -> { receiver as fc.c_2
            return receiver as? fc.u_2
        }
        4 -> {
            return (receiver as fc.c_2) as? fc.u_2
        }
        5 -> {
            return run {
                // Ed.g_2 is tried only when qe.e_2.J finds nothing and Id.Y_2.h accepts the type;
                // otherwise the result is null.
                val type = receiver as fc.d_2
                qe.e_2.J(type)
                    ?: if (Id.Y_2.h(type)) {
                        Ed.g_2(type)
                    } else {
                        null
                    }
            }
        }
        6 -> {
            return run {
                val type = receiver as fc.d_2
                val serializer = qe.e_2.J(type)
                    ?: if (Id.Y_2.h(type)) {
                        Ed.g_2(type)
                    } else {
                        null
                    }
                // This return exits invoke directly. A missing serializer stays null rather than
                // being wrapped.
                return serializer?.let(app.input.FestivalComposables::ensureNullable)
            }
        }
        7 -> {
            val buildSerialDescriptor = receiver as Gd.a_2
            // Five named entries, each built lazily through a DefaultStateProvider kind from 11 to
            // 15.
            Gd.a_2.a(buildSerialDescriptor, "JsonPrimitive", Jd.m_2(DefaultStateProvider(11)), 12)
            Gd.a_2.a(buildSerialDescriptor, "JsonNull", Jd.m_2(DefaultStateProvider(12)), 12)
            Gd.a_2.a(buildSerialDescriptor, "JsonLiteral", Jd.m_2(DefaultStateProvider(13)), 12)
            Gd.a_2.a(buildSerialDescriptor, "JsonObject", Jd.m_2(DefaultStateProvider(14)), 12)
            Gd.a_2.a(buildSerialDescriptor, "JsonArray", Jd.m_2(DefaultStateProvider(15)), 12)
            Unit
        }
        8 -> {
            return run {
                // The key must be a String and the value a JsonElement, or the casts throw. The
                // result is the key as written by Kd.L_2.a, then a colon, then the element's text.
                val (key, element) = receiver as Map.Entry<*, *>
                val keyText = key as String
                val valueText = element as JsonElement
                val builder = StringBuilder()
                Kd.L_2.a(keyText, builder)
                builder.append(':').append(valueText).toString()
            }
        }
        9 -> {
            val viewAnnotationAnchorConfig = receiver as ViewAnnotationAnchorConfig.Builder
            // The annotation is anchored at its bottom edge and shifted 50.0 on the y axis.
            viewAnnotationAnchorConfig.anchor(ViewAnnotationAnchor.BOTTOM)
            viewAnnotationAnchorConfig.offsetY(50.0)
            Unit
        }
        10 -> {
            val colors = receiver as g1.d_2
            // Sizes go through a0 before use. The path runs (0,0), (width/2,height), (width,0), so
            // the apex sits midway along the width.
            val width = colors.a0(24)
            val height = colors.a0(12)
            val triangle = e1.H_2.h().apply {
                a.moveTo(0f, 0f)
                d(width / 2f, height)
                d(width, 0f)
            }
            g1.d_2.B(colors, triangle, e1.r_2.f, 0f, null, 60)
            Unit
        }
        11 -> {
            // Integer division truncates toward zero, so 7 gives -3 and -5 gives 2.
            return -((receiver as Int) / 2)
        }
        12 -> {
            return -((receiver as Int) / 2)
        }
        13 -> {
            val sizeLarge = receiver as ScopeState
            Unit
        }
        14 -> {
            return receiver as ArgumentHolder
        }
        15 -> {
            val config = receiver as A8.m_2
            config.b.value = GesturesSettings.Builder().setPinchScrollEnabled_2(false).build()
            Unit
        }
        16 -> {
            val locationComponent = receiver as LocationComponentSettings.Builder
            locationComponent.setLocationPuck(LocationComponentUtils.createDefault2DPuck(true))
            locationComponent.setPuckBearingEnabled(true)
            // COURSE makes the puck point along the direction of travel, not the device heading.
            locationComponent.setPuckBearing(PuckBearing.COURSE)
            Unit
        }
        17 -> {
            // Relies on SelectionMode constant order: ordinal 0 maps to false, 1 and 2 to true,
            // and any later constant throws rather than defaulting.
            val value = (receiver as SelectionMode).ordinal
            return when (value) {
                0 -> false
                1, 2 -> true
                else -> throw UnknownTypeException(0)
            }
        }
        18 -> {
            val force = receiver as SelectionMode
            return when (force.ordinal) {
                0 -> false
                1, 2 -> true
                else -> throw UnknownTypeException(0)
            }
        }
        19 -> {
            return when ((receiver as SelectionMode).ordinal) {
                0 -> false
                1, 2 -> true
                else -> throw UnknownTypeException(0)
            }
        }
        20 -> {
            val allowWhere = (receiver as SelectionMode).ordinal
            return when (allowWhere) {
                0 -> false
                1, 2 -> true
                else -> throw UnknownTypeException(0)
            }
        }
        21 -> {
            // Unlike JsonSerializers.jsonFormat, this also sets b to false and registers UUID and S3Fields serializers
            // instead of Uri.
            val snakeCaseJsonConfig = receiver as Jd.g_2
            snakeCaseJsonConfig.a = true
            snakeCaseJsonConfig.b = false
            snakeCaseJsonConfig.c = true
            snakeCaseJsonConfig.d = true
            snakeCaseJsonConfig.g = true
            val serializersModuleBuilder = Ld.d_2()
            serializersModuleBuilder.f(Date::class, MiscSerializers.DATE_SERIALIZER)
            serializersModuleBuilder.f(TimeZone::class, MiscSerializers.TIME_ZONE_SERIALIZER)
            serializersModuleBuilder.f(java.util.UUID::class, MiscSerializers.UUID_SERIALIZER)
            serializersModuleBuilder.f(S3Fields::class, MiscSerializers.S3_FIELDS_SERIALIZER)
            snakeCaseJsonConfig.m = serializersModuleBuilder.g()
            Unit
        }
        22 -> {
            val clientConfig = receiver as eb.h_2
            // Wraps the existing d, not replacing it; kind 23 then layers kind 27 and eb.i_2 over
            // the exception's a.
            clientConfig.d = eb.f_2(clientConfig.d, ConfigLambda(23), 0)
            clientConfig.a(lb.g_2.c, ConfigLambda(24))
            clientConfig.a(kb.W_2.d, eb.c_2.j)
            clientConfig.a(mb.l.e, ConfigLambda(25))
            clientConfig.g = true
            // Static field read; the value is unused.
            kb.r_2.a
            clientConfig.a(kb.p_2.d, ConfigLambda(26))
            Unit
        }
        23 -> {
            val exception = receiver as ib.b_2
            // Kind 27 is applied first, and the eb.i_2 wrapper goes on top of its result.
            val s3Fields = eb.f_2(exception.a, ConfigLambda(27), 1)
            val app = ke.b_2()
            exception.a = eb.f_2(
                s3Fields,
                eb.i_2(6, app),
                1,
            )
            Unit
        }
        24 -> {
            val install = receiver as lb.b_2
            val json = JsonConverter.json
            // Static field read; the value is unused.
            yb.d_2.a
            p7.b_2.m(install, ub.d_2.d, json)
            Unit
        }
        25 -> {
            val pluginConfig = receiver as mb.i_2
            // Static field read; the value is unused.
            mb.h_2.a_3
            pluginConfig.c = ClientLambda(26)
            pluginConfig.d = 5
            Unit
        }
        26 -> {
            return run {
                val validator = receiver as kb.m_2
                validator.b.add(kb.Z_2(UpdateChecker(validator, null, 2)))
                Unit
            }
        }
        27 -> {
            return run {
                val configHolder = receiver as Wd.z_2
                configHolder.h = true
                configHolder.i = true
                Unit
            }
        }
        28 -> {
            return when ((receiver as SelectionMode).ordinal) {
                0 -> false
                1, 2 -> true
                else -> throw UnknownTypeException(0)
            }
        }
        else -> {
            return when ((receiver as SelectionMode).ordinal) {
                0 -> false
                1, 2 -> true
                else -> throw UnknownTypeException(0)
            }
        }
    }
}
