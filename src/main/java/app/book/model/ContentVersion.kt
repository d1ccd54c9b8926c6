package app.book.model

// title is required by the constructor but not kept
class ContentVersion (
    var content: String,
    var revision: Int,
    var versionName: String,
    title: String
) {

}
