/*
 * Packs sixteen option-setup actions into one Function1, chosen by an integer index, and each
 * index has a shared companion instance. Most branches cast the argument to
 * RendererOptionsSetupData and call its setters inside a run on DescriptorRenderer.instance. The
 * result is whatever the last call in that block returns. Indices 11 and 14 return the argument
 * unchanged, 12 returns an empty string, and any other index past 14 returns an ellipsis string.
 * An argument of the wrong type makes the cast throw ClassCastException.
 */
package renderer

import builtins.BuiltinNames

class RendererOptionsSetup(val index: Int) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        // A single empty set serves every branch that clears modifiers. Its Nothing element type
        // lets it pass wherever a read-only set of any element type is expected.
        val emptyModifiers = emptySet<Nothing>()
        return when (index) {
            0 -> {
                // The cast smart-casts it for the rest of the branch.
                it as RendererOptionsSetupData
                DescriptorRenderer.instance.run {
                    it.setModifiers(emptyModifiers)
                }
            }
            1 -> {
                it as RendererOptionsSetupData
                DescriptorRenderer.instance.run {
                    // Index 1 combines text formatting with all modifiers, while index 8 sets only
                    // all modifiers.
                    it.setTextFormat()
                    it.setModifiers(EqualityUtil.allModifiers)
                }
            }
            2 -> {
                it as RendererOptionsSetupData
                DescriptorRenderer.instance.run {
                    // Index 2 only adds the defined-in setting. Index 3 also clears modifiers, and
                    // index 4 also drops supertypes.
                    it.setWithDefinedIn()
                }
            }
            3 -> {
                it as RendererOptionsSetupData
                DescriptorRenderer.instance.run {
                    it.setWithDefinedIn()
                    it.setModifiers(emptyModifiers)
                }
            }
            4 -> {
                it as RendererOptionsSetupData
                DescriptorRenderer.instance.run {
                    it.setWithDefinedIn()
                    it.setModifiers(emptyModifiers)
                    it.setWithoutSuperTypes()
                }
            }
            5 -> {
                it as RendererOptionsSetupData
                DescriptorRenderer.instance.run {
                    it.setModifiers(emptyModifiers)
                    // Index 5 clears modifiers and adds short classifier names with only
                    // non-synthesized parameter names. Index 9 sets the same two policies but
                    // leaves modifiers alone.
                    it.setClassifierNamePolicy(ClassifierNamePolicy.short)
                    it.setParameterNameRenderingPolicy(AnnotationFilterPolicy.ONLY_NON_SYNTHESIZED)
                }
            }
            6 -> {
                it as RendererOptionsSetupData
                DescriptorRenderer.instance.run {
                    // Index 6 stacks the most settings: short names, no type parameters or
                    // supertypes, no parameter names, receiver after the name, and rendering that
                    // starts from the name.
                    it.setWithDefinedIn()
                    it.setModifiers(emptyModifiers)
                    it.setClassifierNamePolicy(ClassifierNamePolicy.short)
                    it.setWithoutTypeParameters()
                    it.setParameterNameRenderingPolicy(AnnotationFilterPolicy.NONE)
                    it.setReceiverAfterName()
                    it.setRenderCompanionObjectName()
                    it.setWithoutSuperTypes()
                    it.setStartFromName()
                }
            }
            7 -> {
                it as RendererOptionsSetupData
                DescriptorRenderer.instance.run {
                    it.setModifiers(EqualityUtil.allExceptAnnotations)
                }
            }
            8 -> {
                it as RendererOptionsSetupData
                DescriptorRenderer.instance.run {
                    it.setModifiers(EqualityUtil.allModifiers)
                }
            }
            9 -> {
                it as RendererOptionsSetupData
                DescriptorRenderer.instance.run {
                    it.setClassifierNamePolicy(ClassifierNamePolicy.short)
                    it.setParameterNameRenderingPolicy(AnnotationFilterPolicy.ONLY_NON_SYNTHESIZED)
                }
            }
            10 -> {
                it as RendererOptionsSetupData
                DescriptorRenderer.instance.run {
                    // Index 10 pairs debug mode with fully qualified names and all modifiers.
                    it.setDebugMode()
                    it.setClassifierNamePolicy(ClassifierNamePolicy.fullyQualified)
                    it.setModifiers(EqualityUtil.allModifiers)
                }
            }
            11 -> {
                DescriptorRenderer.instance.run {
                    // No cast is made, so any value, including null, is returned as given.
                    it
                }
            }
            12 -> {
                DescriptorRenderer.instance.run {
                    ""
                }
            }
            13 -> {
                it as RendererOptionsSetupData
                DescriptorRenderer.instance.run {
                    // Appends the two builtin names to the current exclusions instead of replacing
                    // them.
                    it.setExcludedTypeAnnotationClasses(it.excludedTypeAnnotationClasses() + listOf(BuiltinNames.excludedTypeAnnotation, BuiltinNames.secondExcludedTypeAnnotation))
                }
            }
            14 -> {
                // Gives the same identity result as index 11, but inside a run on
                // DescriptorRendererOptions.delegatedProperties.
                DescriptorRendererOptions.delegatedProperties.run {
                    it
                }
            }
            else -> {
                DescriptorRendererOptions.delegatedProperties.run {
                    "..."
                }
            }
        }
    }

    companion object {
        /**
         * Each companion value is tied to its branch only by this number, so renumbering a branch
         * changes what the named instance does.
         */
        val defaultOptions = RendererOptionsSetup(0)
        val plainText = RendererOptionsSetup(1)
        val compactOptions = RendererOptionsSetup(2)
        val synthesizedOptions = RendererOptionsSetup(3)
        val fullOptions = RendererOptionsSetup(4)
        val nonSynthesizedOptions = RendererOptionsSetup(5)
        val minimalOptions = RendererOptionsSetup(6)
        val debugOptions = RendererOptionsSetup(7)
        val escapedOptions = RendererOptionsSetup(8)
        val nonSynthesizedAnnotations = RendererOptionsSetup(9)
        val noDefaultsOptions = RendererOptionsSetup(10)
        val typeIdentity = RendererOptionsSetup(11)
        val emptyStringProvider = RendererOptionsSetup(12)
        val annotationFilter = RendererOptionsSetup(13)
        val subtypeIdentity = RendererOptionsSetup(14)
        val ellipsisProvider = RendererOptionsSetup(15)
    }
}
