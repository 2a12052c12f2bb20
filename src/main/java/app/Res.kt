package app

// Names the code uses for the nested classes of the R class that aapt generates
typealias LayoutRes = R.layout
typealias ResId = R.id
typealias StyleRes = R.style
typealias StringRes = R.string
typealias StringResources = R.string
typealias XmlResources = R.xml
