package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The results from requesting search.
 */
public class SearchResults implements Parcelable {
    /**
     * Gson fills these fields by their JSON key. A null field means the key was absent or null in
     * the response. The same holds for every other field here except people.
     */
    @SerializedName("term")
    private String term = null;

    @SerializedName("total")
    private Integer total = null;

    @SerializedName("items")
    private ItemList items = null;

    @SerializedName("movies")
    private ItemList movies = null;

    @SerializedName("tv")
    private ItemList tv = null;

    @SerializedName("other")
    private ItemList other = null;

    /**
     * Unlike the other fields, people starts as an empty list. This is so addPeopleItem works on a
     * fresh instance. Gson builds the object through the no-arg constructor, so this initializer
     * also stays in place when the response has no "people" key.
     */
    @SerializedName("people")
    private List<Person> people = new ArrayList<Person>();

    @SerializedName("persons")
    private ItemList persons = null;

    @SerializedName("events")
    private ItemList events = null;

    @SerializedName("competitions")
    private ItemList competitions = null;

    @SerializedName("teams")
    private ItemList teams = null;

    @SerializedName("confederations")
    private ItemList confederations = null;

    @SerializedName("newsHighlights")
    private ItemList newsHighlights = null;

    /**
     * Gson and the builder methods both start from this constructor, so the field initializers
     * above are the defaults for both.
     */
    public SearchResults() {
    }

    /**
     * The fluent setters return this so calls can be chained, e.g. new
     * SearchResults().term("x").total(3).
     */
    public SearchResults term(String term) {
        this.term = term;
        return this;
    }

    /**
     * The search term.
     *
     * @return term
     **/
    @ApiModelProperty(required = true, value = "The search term.")
    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public SearchResults total(Integer total) {
        this.total = total;
        return this;
    }

    /**
     * The total number of results.
     *
     * @return total
     **/
    @ApiModelProperty(required = true, value = "The total number of results.")
    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public SearchResults items(ItemList items) {
        this.items = items;
        return this;
    }

    /**
     * The list of all items relevant to the search term.  If this is present then the `movies` and `tv` lists won't be. 
     *
     * @return items
     **/
    @ApiModelProperty(value = "The list of all items relevant to the search term.  If this is present then the `movies` and `tv` lists won't be. ")
    public ItemList getItems() {
        // The rule that items excludes movies, tv and the other category lists comes from the
        // server. Nothing in this class checks it, so callers should be ready for any mix of null
        // and non-null lists.
        return items;
    }

    public void setItems(ItemList items) {
        this.items = items;
    }

    public SearchResults movies(ItemList movies) {
        this.movies = movies;
        return this;
    }

    /**
     * The list of movie items relevant to the search term.  If this is present then the `items` list won't be. 
     *
     * @return movies
     **/
    @ApiModelProperty(value = "The list of movie items relevant to the search term.  If this is present then the `items` list won't be. ")
    public ItemList getMovies() {
        return movies;
    }

    public void setMovies(ItemList movies) {
        this.movies = movies;
    }

    public SearchResults tv(ItemList tv) {
        this.tv = tv;
        return this;
    }

    /**
     * The list of tv items (shows + programs) relevant to the search term.  If this is present then the `items` list won't be. 
     *
     * @return tv
     **/
    @ApiModelProperty(value = "The list of tv items (shows + programs) relevant to the search term.  If this is present then the `items` list won't be. ")
    public ItemList getTv() {
        return tv;
    }

    public void setTv(ItemList tv) {
        this.tv = tv;
    }

    public SearchResults other(ItemList other) {
        this.other = other;
        return this;
    }

    /**
     * The list of other items (`customAsset`s) relevant to the search term.  If this is present then the `items` list won't be. 
     *
     * @return other
     **/
    @ApiModelProperty(value = "The list of other items (`customAsset`s) relevant to the search term.  If this is present then the `items` list won't be. ")
    public ItemList getOther() {
        return other;
    }

    public void setOther(ItemList other) {
        this.other = other;
    }

    /**
     * Passing null here, or to setPeople, replaces the default empty list. A later addPeopleItem
     * then throws NullPointerException.
     */
    public SearchResults people(List<Person> people) {
        this.people = people;
        return this;
    }

    /**
     * Needs people to be non-null. The item is added to whatever list was last assigned, including
     * one the caller still holds.
     */
    public SearchResults addPeopleItem(Person peopleItem) {
        this.people.add(peopleItem);
        return this;
    }

    /**
     * The list of people (credits only) relevant to the search term. 
     *
     * @return people
     **/
    @ApiModelProperty(value = "The list of people (credits only) relevant to the search term. ")
    public List<Person> getPeople() {
        // Returns the stored list itself, so changes made through it show up in this object, in
        // equals and in hashCode.
        return people;
    }

    public void setPeople(List<Person> people) {
        this.people = people;
    }

    public SearchResults persons(ItemList persons) {
        this.persons = persons;
        return this;
    }

    /**
     * The list of persons relevant to the search term.  The list is returned only when `sv2` feature flag is set and it contains `Persona` and `Credit` item types. 
     *
     * @return persons
     **/
    @ApiModelProperty(value = "The list of persons relevant to the search term.  The list is returned only when `sv2` feature flag is set and it contains `Persona` and `Credit` item types. ")
    public ItemList getPersons() {
        return persons;
    }

    public void setPersons(ItemList persons) {
        this.persons = persons;
    }

    public SearchResults events(ItemList events) {
        this.events = events;
        return this;
    }

    /**
     * The list of events relevant to search term.  If this is present then the `items` list won't be. 
     *
     * @return events
     **/
    @ApiModelProperty(value = "The list of events relevant to search term.  If this is present then the `items` list won't be. ")
    public ItemList getEvents() {
        return events;
    }

    public void setEvents(ItemList events) {
        this.events = events;
    }

    public SearchResults competitions(ItemList competitions) {
        this.competitions = competitions;
        return this;
    }

    /**
     * The list of competitions relevant to search term.  If this is present then the `items` list won't be. 
     *
     * @return competitions
     **/
    @ApiModelProperty(value = "The list of competitions relevant to search term.  If this is present then the `items` list won't be. ")
    public ItemList getCompetitions() {
        return competitions;
    }

    public void setCompetitions(ItemList competitions) {
        this.competitions = competitions;
    }

    public SearchResults teams(ItemList teams) {
        this.teams = teams;
        return this;
    }

    /**
     * The list of teams relevant to search term.  If this is present then the `items` list won't be. 
     *
     * @return teams
     **/
    @ApiModelProperty(value = "The list of teams relevant to search term.  If this is present then the `items` list won't be. ")
    public ItemList getTeams() {
        return teams;
    }

    public void setTeams(ItemList teams) {
        this.teams = teams;
    }

    public SearchResults confederations(ItemList confederations) {
        this.confederations = confederations;
        return this;
    }

    /**
     * The list of confederations relevant to search term.  If this is present then the `items` list won't be. 
     *
     * @return confederations
     **/
    @ApiModelProperty(value = "The list of confederations relevant to search term.  If this is present then the `items` list won't be. ")
    public ItemList getConfederations() {
        return confederations;
    }

    public void setConfederations(ItemList confederations) {
        this.confederations = confederations;
    }

    public SearchResults newsHighlights(ItemList newsHighlights) {
        this.newsHighlights = newsHighlights;
        return this;
    }

    /**
     * The list of news and highlights relevant to search term. This list may include different asset types, and will build based on asset subtype value  If this is present then the `items` list won't be. 
     *
     * @return newsHighlights
     **/
    @ApiModelProperty(value = "The list of news and highlights relevant to search term. This list may include different asset types, and will build based on asset subtype value  If this is present then the `items` list won't be. ")
    public ItemList getNewsHighlights() {
        return newsHighlights;
    }

    public void setNewsHighlights(ItemList newsHighlights) {
        this.newsHighlights = newsHighlights;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // getClass rather than instanceof means a subclass instance never equals a SearchResults,
        // which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SearchResults searchResults = (SearchResults) o;
        // Any field added to the class must be added here, in hashCode, in toString, in
        // writeToParcel and in the Parcel constructor. Otherwise copies and comparisons silently
        // drop it.
        return Objects.equals(this.term, searchResults.term) &&
                Objects.equals(this.total, searchResults.total) &&
                Objects.equals(this.items, searchResults.items) &&
                Objects.equals(this.movies, searchResults.movies) &&
                Objects.equals(this.tv, searchResults.tv) &&
                Objects.equals(this.other, searchResults.other) &&
                Objects.equals(this.people, searchResults.people) &&
                Objects.equals(this.persons, searchResults.persons) &&
                Objects.equals(this.events, searchResults.events) &&
                Objects.equals(this.competitions, searchResults.competitions) &&
                Objects.equals(this.teams, searchResults.teams) &&
                Objects.equals(this.confederations, searchResults.confederations) &&
                Objects.equals(this.newsHighlights, searchResults.newsHighlights);
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields compared in equals, so equal objects hash alike.
        return Objects.hash(term, total, items, movies, tv, other, people, persons, events, competitions, teams, confederations, newsHighlights);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SearchResults {\n");

        sb.append("    term: ").append(toIndentedString(term)).append("\n");
        sb.append("    total: ").append(toIndentedString(total)).append("\n");
        sb.append("    items: ").append(toIndentedString(items)).append("\n");
        sb.append("    movies: ").append(toIndentedString(movies)).append("\n");
        sb.append("    tv: ").append(toIndentedString(tv)).append("\n");
        sb.append("    other: ").append(toIndentedString(other)).append("\n");
        sb.append("    people: ").append(toIndentedString(people)).append("\n");
        sb.append("    persons: ").append(toIndentedString(persons)).append("\n");
        sb.append("    events: ").append(toIndentedString(events)).append("\n");
        sb.append("    competitions: ").append(toIndentedString(competitions)).append("\n");
        sb.append("    teams: ").append(toIndentedString(teams)).append("\n");
        sb.append("    confederations: ").append(toIndentedString(confederations)).append("\n");
        sb.append("    newsHighlights: ").append(toIndentedString(newsHighlights)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        // Indents the nested lines of a multi-line value so they sit under their field name. For
        // example, "a\nb" becomes "a\n    b". The first line gets no indent because the caller has
        // already placed it after the label.
        return o.toString().replace("\n", "\n    ");
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel values carry no names,
     * so swapping or skipping one shifts every later field onto the wrong slot.
     */
    SearchResults(Parcel in) {
        // String and Integer are written with built-in type tags, so no class loader is needed to
        // read them back.
        term = (String) in.readValue(null);
        total = (Integer) in.readValue(null);
        // ItemList values need their own class loader so the platform can find their type when
        // unparceling.
        items = (ItemList) in.readValue(ItemList.class.getClassLoader());
        movies = (ItemList) in.readValue(ItemList.class.getClassLoader());
        tv = (ItemList) in.readValue(ItemList.class.getClassLoader());
        other = (ItemList) in.readValue(ItemList.class.getClassLoader());
        // The list is rebuilt by the platform, and its Person elements are loaded with Person's
        // class loader. The cast is unchecked, so a mismatched parcel only fails later, when an
        // element is used.
        people = (List<Person>) in.readValue(Person.class.getClassLoader());
        persons = (ItemList) in.readValue(ItemList.class.getClassLoader());
        events = (ItemList) in.readValue(ItemList.class.getClassLoader());
        competitions = (ItemList) in.readValue(ItemList.class.getClassLoader());
        teams = (ItemList) in.readValue(ItemList.class.getClassLoader());
        confederations = (ItemList) in.readValue(ItemList.class.getClassLoader());
        newsHighlights = (ItemList) in.readValue(ItemList.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero means nothing in this object holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the read order in the Parcel constructor, and the two must
        // stay in step.
        dest.writeValue(term);
        dest.writeValue(total);
        dest.writeValue(items);
        dest.writeValue(movies);
        dest.writeValue(tv);
        dest.writeValue(other);
        dest.writeValue(people);
        dest.writeValue(persons);
        dest.writeValue(events);
        dest.writeValue(competitions);
        dest.writeValue(teams);
        dest.writeValue(confederations);
        dest.writeValue(newsHighlights);
    }

    /**
     * Android finds this field by name to rebuild instances from a Parcel, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<SearchResults> CREATOR = new Parcelable.Creator<SearchResults>() {
        @Override
        public SearchResults createFromParcel(Parcel in) {
            return new SearchResults(in);
        }

        @Override
        public SearchResults[] newArray(int size) {
            return new SearchResults[size];
        }
    };
}
