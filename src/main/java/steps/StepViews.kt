/*
 * Renames the pager's header, next and previous views for step screens.
 */
package steps

typealias HeaderStepView = pager.PagerHeaderView
typealias NextStepView = pager.PagerNextView
typealias PrevStepView = pager.PagerPrevView
