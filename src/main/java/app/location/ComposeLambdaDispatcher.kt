/*
 * Acts as one two-argument function whose behaviour is picked by the kind number given at
 * construction, with two captured values, first and second, cast to whatever that kind expects.
 * Kind 2 is a plain equality test of the two arguments against the captured pair. Every other kind
 * treats its arguments as a Composer and a changed-bits integer and runs a composable body. Those
 * bodies share one skip rule. The click-handling kinds keep their callback in the composer's
 * remembered slot, so it is rebuilt only when its inputs change, and kind 5 fills lazy icon caches
 * in PlayArrowHolder.
 */
package app.location

import H0.X_2
import H0.a0_2
import H0.c0_2
import T0.a_2
import T0.b_2
import xd.c_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import app.buttons.ButtonContents
import app.callbacks.ClickCallbacks
import app.contentunavailable.ContentUnavailableSpec
import app.contentunavailable.ContentUnavailableLambda
import app.input.FestivalComposables
import app.main.HintLambdas
import app.membership.ProfileViewModel
import app.profile.ProfileButtonContents
import app.scaffold.ScaffoldContents
import app.forecast.ui.ScreenHelpers
import app.ui.helpers.EventScaffold
import app.helpers.AppConfiguration
import app.video.VideoLambdas
import com.nortavan.app.activities.VideoActivity
import vector.PlayArrowHolder

// Composable bodies and one comparison lambda, selected by kind.
internal class ComposeLambdaDispatcher(private val first:Any?,private val kind:Int,private val second:Any?):Function2<Any?,Any?,Any>{
    /**
     * Secondary form that takes kind first and the captured values in reverse order; it forwards
     * them to the primary constructor as (first, kind, second).
     */
    constructor(kind:Int,second:Any?,first:Any?,overloadMarker:Boolean):this(first,kind,second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1:Any?, p2:Any?):Any{
        // kind 2 compares both arguments with the captured values; the other kinds are composable bodies
        if(kind==2)return p1==first&&p2==second
        // For the composable kinds p1 must be a Composer and p2 a Number, otherwise these casts
        // throw ClassCastException.
        val c=p1 as Composer
        val flags=(p2 as Number).toInt()
        when(kind){
            // Skip rule shared by all composable kinds: the body is skipped only when the low two
            // bits equal 0b10 and the composer reports it may skip. For example, flags 2 gives 2
            // and 3 = 2, so it can skip, while flags 3 or 0 always run the body.
            0->{if((flags and 0b11)==0b10&&c.skipping)c.skipToGroupEnd()else{
                c.startReplaceGroup(130818461)
                val onToggle=first as(Boolean)->Unit
                val state=second as MutableState<Boolean>
                // changed compares each value with the one stored at the previous composition; if
                // either differs, a new click lambda is built.
                val invalid=c.changed(onToggle) or c.changed(state)
                var onClick=c.rememberedValue()
                // Composer.Empty means nothing has been remembered yet, as on the first
                // composition. In both cases the fresh ActionLambdaDispatcher is stored, so later
                // recompositions with the same inputs reuse that one instance.
                if(invalid||onClick==Composer.Empty){onClick=ActionLambdaDispatcher(onToggle,state,0);c.updateRememberedValue(onClick)}
                val action=onClick as()->Unit
                c.endReplaceGroup()
                c0_2.g(action,null,false,null,null,null,LocationComposableSingletons.iconButtonContent,c,805306368,510)}}
            // Passes the spec's contentFlow and actions on, and wraps second in a
            // ContentUnavailableLambda with kind 0 as the content argument.
            1->{if((flags and 0b11)==0b10&&c.skipping)c.skipToGroupEnd()else{val s=first as ContentUnavailableSpec;a0_2.a(s.contentFlow,null,s.actions,b_2.c(-741703275,c,ContentUnavailableLambda(second as a_2,0)),c,3072,2)}}
            // Reading value here, during composition, ties this body to that state, so a later
            // write to it recomposes this call.
            3->{if((flags and 0b11)==0b10&&c.skipping)c.skipToGroupEnd()else(first as a_2).invoke((second as MutableState<*>).value,c,0)}
            4->{if((flags and 0b11)==0b10&&c.skipping)c.skipToGroupEnd()else(first as a_2).invoke(second as AppConfiguration,c,0)}
            // Icon choice: if second is false the PlayDisabled icon is used whatever first holds;
            // if second is true, first true gives Pause and first false gives the play arrow from
            // FestivalComposables.
            5->{if((flags and 0b11)==0b10&&c.skipping)c.skipToGroupEnd()else{val s=second as MutableState<Boolean>
                val icon:ImageVector
                if(!s.value){
                    var cached=PlayArrowHolder.playDisabledIcon
                    // built once, then kept in the holder
                    if(cached==null){
                        // Both cached icons use a 24 by 24 dp size over a 24-unit viewport, so one
                        // path unit maps to one dp.
                        val builder=ImageVector.Builder("PlayDisabled",24.dp,24.dp,24.0f,24.0f)
                        val background=PathBuilder()
                        background.moveTo(0.0f,0.0f)
                        background.horizontalLineToRelative(24.0f)
                        background.verticalLineToRelative(24.0f)
                        background.horizontalLineTo(0.0f)
                        background.verticalLineTo(0.0f)
                        background.close()
                        background.moveToRelative(0.0f,0.0f)
                        background.horizontalLineToRelative(24.0f)
                        background.verticalLineToRelative(24.0f)
                        background.horizontalLineTo(0.0f)
                        background.verticalLineTo(0.0f)
                        background.close()
                        background.moveToRelative(11.75f,11.47f)
                        background.lineToRelative(-0.11f,-0.11f)
                        background.lineToRelative(0.11f,0.11f)
                        background.close()
                        // This first path is added with a null fill, unlike the second path, which
                        // gets the black SolidColor.
                        builder.addPath(background.nodes,fill=null,fillAlpha=1.0f,strokeAlpha=1.0f,strokeLineWidth=1.0f,strokeLineMiter=1.0f)
                        val fill=SolidColor(Color(0xFF000000))
                        val shape=PathBuilder()
                        shape.moveTo(8.0f,5.19f)
                        shape.verticalLineTo(5.0f)
                        shape.lineToRelative(11.0f,7.0f)
                        shape.lineToRelative(-2.55f,1.63f)
                        shape.lineTo(8.0f,5.19f)
                        shape.close()
                        shape.moveToRelative(12.0f,14.54f)
                        shape.lineToRelative(-5.11f,-5.11f)
                        shape.lineTo(8.0f,7.73f)
                        shape.lineTo(4.27f,4.0f)
                        shape.lineTo(3.0f,5.27f)
                        shape.lineToRelative(5.0f,5.0f)
                        shape.verticalLineTo(19.0f)
                        shape.lineToRelative(5.33f,-3.4f)
                        shape.lineToRelative(5.4f,5.4f)
                        shape.lineTo(20.0f,19.73f)
                        shape.close()
                        builder.addPath(shape.nodes,fill=fill,fillAlpha=1.0f,strokeAlpha=1.0f,strokeLineWidth=1.0f,strokeLineMiter=1.0f)
                        cached=builder.build()
                        PlayArrowHolder.playDisabledIcon=cached
                    }
                    icon=cached
                }else if((first as MutableState<Boolean>).value){
                    var cached=PlayArrowHolder.pauseIcon
                    // built once, then kept in the holder
                    if(cached==null){
                        val builder=ImageVector.Builder("Pause",24.dp,24.dp,24.0f,24.0f)
                        // Here the background is written as PathNode objects directly instead of
                        // through a PathBuilder, and the list goes to addPath as it is.
                        val background=ArrayList<PathNode>(32)
                        background.add(PathNode.MoveTo(0.0f,0.0f))
                        background.add(PathNode.RelativeHorizontalTo(24.0f))
                        background.add(PathNode.RelativeVerticalTo(24.0f))
                        background.add(PathNode.HorizontalTo(0.0f))
                        background.add(PathNode.Close)
                        builder.addPath(background,fill=null,fillAlpha=1.0f,strokeAlpha=1.0f,strokeLineWidth=1.0f,strokeLineMiter=1.0f)
                        val fill=SolidColor(Color(0xFF000000))
                        val shape=PathBuilder()
                        shape.moveTo(6.0f,19.0f)
                        shape.horizontalLineToRelative(4.0f)
                        shape.verticalLineTo(5.0f)
                        shape.horizontalLineTo(6.0f)
                        shape.verticalLineToRelative(14.0f)
                        shape.close()
                        shape.moveToRelative(8.0f,-14.0f)
                        shape.verticalLineToRelative(14.0f)
                        shape.horizontalLineToRelative(4.0f)
                        shape.verticalLineTo(5.0f)
                        shape.horizontalLineToRelative(-4.0f)
                        shape.close()
                        builder.addPath(shape.nodes,fill=fill,fillAlpha=1.0f,strokeAlpha=1.0f,strokeLineWidth=1.0f,strokeLineMiter=1.0f)
                        cached=builder.build()
                        PlayArrowHolder.pauseIcon=cached
                    }
                    icon=cached
                }else icon=FestivalComposables.getPlayArrowIcon()
                X_2.b(icon,"",androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.c,1.0f,false),0L,c,432,8)}}
            // A wrong type in either captured value throws ClassCastException here, before
            // showContainer is reached.
            6->{if((flags and 0b11)==0b10&&c.skipping)c.skipToGroupEnd()else ScreenHelpers.showContainer(HintLambdas.cachedLambda,b_2.c(-1390160237,c,VideoLambdas(first as String,11,second as VideoActivity)),c,54)}
            7->{if((flags and 0b11)==0b10&&c.skipping)c.skipToGroupEnd()else{
                c.startReplaceGroup(-196080190)
                val scope=second as c_2
                val onResult=first as Function1<*,*>
                // changedInstance compares by identity rather than equals, so an equal but newly
                // created scope or callback still rebuilds the ClickCallbacks.
                val invalid=c.changedInstance(scope) or c.changedInstance(onResult)
                var onClick=c.rememberedValue()
                if(invalid||onClick==Composer.Empty){onClick=ClickCallbacks(scope,12,onResult);c.updateRememberedValue(onClick)}
                val action=onClick as()->Unit
                c.endReplaceGroup()
                c0_2.b(action,null,false,null,null,null,null,null,ButtonContents.textButtonContent,c,805306368,510)}}
            8->{if((flags and 0b11)==0b10&&c.skipping)c.skipToGroupEnd()else EventScaffold(null,null,ScaffoldContents.scaffoldContent,first as a_2,second as a_2,c,0)}
            else->{if((flags and 0b11)==0b10&&c.skipping)c.skipToGroupEnd()else{
                // Reached for every kind outside 0 to 8, not just one value. Unlike kind 7, it
                // checks the view model by identity but the confirm callback by equals.
                c.startReplaceGroup(1253536739)
                val viewModel=first as ProfileViewModel
                val onConfirm=second as()->Unit
                val invalid=c.changedInstance(viewModel) or c.changed(onConfirm)
                var onClick=c.rememberedValue()
                if(invalid||onClick==Composer.Empty){onClick=ClickCallbacks(viewModel,16,onConfirm);c.updateRememberedValue(onClick)}
                val action=onClick as()->Unit
                c.endReplaceGroup()
                c0_2.g(action,null,false,null,null,null,ProfileButtonContents.iconButtonContent,c,805306368,510)}}
        }
        // Every composable kind, skipped or not, ends here with Unit.
        return Unit
    }
}
